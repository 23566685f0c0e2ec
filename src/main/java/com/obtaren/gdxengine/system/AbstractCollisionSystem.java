/*
 * Base for systems that react when two entities begin or stop touching. Subclasses implement the
 * begin and end handlers. The package-private checks canApplyA and canApplyB tell whether an
 * entity may fill each side of a contact, and a side with a null family accepts any entity.
 */
package com.obtaren.gdxengine.system;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;

public abstract class AbstractCollisionSystem extends EntitySystem {
    private Family familyA;
    private Family familyB;

    /**
     * Leaves both families null, so both side checks accept every entity.
     */
    public AbstractCollisionSystem () {
        super();
    }

    public AbstractCollisionSystem (Family family) {
        super();
        // One family serves both sides, so each entity of a pair is tested against the same
        // filter.
        this.familyA = familyB = family;
    }

    public AbstractCollisionSystem (Family familyA, Family familyB) {
        this.familyA = familyA;
        this.familyB = familyB;
    }

    public abstract void handleContactBegin(Entity entityA, Entity entityB);
    public abstract void handleContactEnd(Entity entityA, Entity entityB);

    boolean canApplyA(Entity entity) {
        if (familyA == null) return true;
        return familyA.matches(entity);
    }

    boolean canApplyB(Entity entity) {
        if (familyB == null) return true;
        return familyB.matches(entity);
    }
}
