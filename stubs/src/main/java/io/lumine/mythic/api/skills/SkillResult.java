// Stand-in of the MythicMobs API (not the real one): how a cast ended.
package io.lumine.mythic.api.skills;

public enum SkillResult {
	SUCCESS, ERROR
}
