// Stand-in of the MythicMobs API (not the real one): a condition checked against an entity.
package io.lumine.mythic.api.skills.conditions;

import io.lumine.mythic.api.adapters.AbstractEntity;

public interface IEntityCondition {
	boolean check(AbstractEntity target);
}
