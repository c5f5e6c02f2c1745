// Stand-in of the MythicMobs API (not the real one): the context of a cast, which the plugin never reads.
package io.lumine.mythic.api.skills;

public class SkillMetadata {
}
