/*
 * Checks that the entities loader lists a package's entity classes, that the components list
 * adapter turns text into typed values, and that typing into a component's generated text field
 * writes the value only when the text parses.
 */
package com.obtaren.gdxengine.entity;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.VisTextField;
import com.obtaren.HeadlessGdx;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.example.Crate;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class EntityClassesTest {

    @Test
    void entitiesLoaderListsThePackagesEntitiesButNotDebugOnes() {
        assertEquals(List.of(Crate.class), EntitiesLoader.get("com.obtaren.example").getGameEntities());
        // The engine's own entity package yields no game entities.
        assertEquals(List.of(), EntitiesLoader.get("com.obtaren.gdxengine.entity").getGameEntities());
    }

    /**
     * The adapter shows value as "1.0", which is how the test finds its field.
     */
    public static class Speed implements Component {
        public float value = 1;
        public int count = 2;
    }

    @Test
    void textIsTurnedIntoFieldValuesAndBadInputIsIgnored() {
        assertEquals(7, ComponentsListAdapter.toObject(int.class, "7"));
        assertEquals(2.5f, ComponentsListAdapter.toObject(Float.class, "2.5"));
        // "yes" becomes false rather than an error; a bad long, by contrast, throws from toObject
        // itself.
        assertEquals(false, ComponentsListAdapter.toObject(boolean.class, "yes"));
        assertEquals("text", ComponentsListAdapter.toObject(String.class, "text"));
        assertThrows(NumberFormatException.class, () -> ComponentsListAdapter.toObject(long.class, "x"));

        // Widgets need the headless setup; the plain conversions above do not.
        HeadlessGdx.start();
        Speed speed = new Speed();
        ArrayList<Component> components = new ArrayList<>();
        components.add(speed);
        Transform transform = new Transform();
        transform.moveTo(5, 6);
        components.add(transform);
        ComponentsListAdapter adapter = new ComponentsListAdapter(components);
        VisTextField value = HeadlessGdx.find(adapter.getView(speed), VisTextField.class, field -> field.getText().equals("1.0"));
        VisTextField x = HeadlessGdx.find(adapter.getView(transform), VisTextField.class, field -> field.getText().equals("5.0"));
        // The change is fired by hand after each setText; the empty and "fast" entries do not
        // parse, so the field keeps 4.5.
        for (String text : new String[]{"4.5", "", "fast"}) {
            value.setText(text);
            value.fire(new ChangeListener.ChangeEvent());
        }
        // "-" and "abc" are skipped, leaving -3, and the position changes through the Transform
        // itself.
        for (String text : new String[]{"-", "-3", "abc"}) {
            x.setText(text);
            x.fire(new ChangeListener.ChangeEvent());
        }
        assertEquals(4.5f, speed.value);
        assertEquals(-3, transform.getPosition().x);
    }
}
