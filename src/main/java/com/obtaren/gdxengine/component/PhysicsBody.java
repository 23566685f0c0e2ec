/*
 * Component holding Box2D definitions for a dynamic body with one box fixture; the constructor
 * leaves body and fixture null.
 */
package com.obtaren.gdxengine.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class PhysicsBody implements Component {
    public BodyDef bodyDef;
    public FixtureDef fixtureDef;
    public Body body;
    public Fixture fixture;

    public PhysicsBody() {
        bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;

        PolygonShape shape = new PolygonShape();
        // setAsBox takes half sizes, so the box is 20 by 20 units, with density 0.5, friction 0.4
        // and no bounce.
        shape.setAsBox(10, 10);

        fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = 0.5f;
        fixtureDef.friction = 0.4f;
        fixtureDef.restitution = 0.0f;
    }
}
