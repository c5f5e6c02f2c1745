// Stand-in of the MythicMobs API (not the real one): a mechanic cast at a place.
package io.lumine.mythic.api.skills;

import io.lumine.mythic.api.adapters.AbstractLocation;

public interface ITargetedLocationSkill {
	SkillResult castAtLocation(SkillMetadata data, AbstractLocation target);
}
