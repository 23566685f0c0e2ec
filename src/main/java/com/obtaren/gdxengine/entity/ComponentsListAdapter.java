/*
 * Builds a VisUI editing panel for each component in a list: a title with the component's class
 * name over a table of its declared fields, each shown with its name and a widget chosen by field
 * type. Booleans get a check box, other primitives and Vector2 get text fields that parse input
 * and write it back into the field by reflection, and every other type gets a read-only label.
 * When a component is an Observable, observers copy field values back into the text fields.
 * toObject turns typed text into the boxed value a primitive field needs.
 */
package com.obtaren.gdxengine.entity;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.kotcrab.vis.ui.util.adapter.ArrayListAdapter;
import com.kotcrab.vis.ui.widget.VisCheckBox;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.VisTextField;
import com.obtaren.gdxengine.utils.Consumer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Observable;

public class ComponentsListAdapter extends ArrayListAdapter<Component, VisTable> {
  public ComponentsListAdapter(ArrayList<Component> array) {
    super(array);
  }

  @Override
  protected VisTable createView(Component item) {
    final Class<?> clazz = item.getClass();

    VisTable valuesTable = new VisTable();

    VisTable visTable = new VisTable();
    visTable.left().top();
    visTable.add(new VisLabel(clazz.getSimpleName())).pad(4f).left().row();
    visTable.add(valuesTable).left().top().expandX().fillX();

    // getDeclaredFields returns only fields declared on this class, private and static ones
    // included, but no inherited ones; setAccessible lets private fields be read and written.
    for (final Field field : clazz.getDeclaredFields()) {
      field.setAccessible(true);

      // Field name fills the first column and its widget the second; if getWidget throws, the row
      // keeps only the name.
      valuesTable.add(field.getName()).pad(4f).left().expandX().fillX();

      try {
        Actor actor = getWidget(field, item);
        valuesTable.add(actor).pad(4f).left().expandX().fillX();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }

      valuesTable.row();
    }

    return visTable;
  }

  /**
   * Views are not refreshed here; text fields follow later value changes only through the
   * Observable observers added in getWidget.
   */
  @Override
  protected void updateView(VisTable view, Component item) {

  }

  private Actor getWidget(final Field field, final Component item) throws IllegalAccessException {
    Actor actor;

    // Field.get and Field.set box and unbox primitive values, so every primitive goes through its
    // wrapper type.
    if (field.getType().isPrimitive()) {
      if (field.getType() == boolean.class) {
        // The box starts at the current value and each toggle writes isChecked back into the
        // field.
        actor = new VisCheckBox("", field.getBoolean(item));
        actor.addListener(new ChangeListener() {
          @Override
          public void changed(ChangeEvent event, Actor actor) {
            VisCheckBox checkBox = (VisCheckBox) actor;
            try {
              field.set(item, checkBox.isChecked());
            } catch (IllegalAccessException e) {
              e.printStackTrace();
            }
          }
        });
      } else {
        // field.get boxes the primitive, so toString gives text such as "3.5" for a float holding
        // 3.5.
        actor = new VisTextField(field.get(item).toString());
        actor.addListener(new ChangeListener() {
          @Override
          public void changed(ChangeEvent event, Actor actor) {
            VisTextField textField = (VisTextField) actor;
            // An empty box is skipped, so clearing the text while editing leaves the old value in
            // place.
            if (textField.getText().length() == 0) {
              return;
            }

            try {
              // Text that does not parse throws NumberFormatException, a subtype of
              // IllegalArgumentException, which is caught; typing "-" keeps the old value until
              // "-2" parses to -2.
              Object value = ComponentsListAdapter.toObject(field.getType(), textField.getText());
              field.set(item, value);
            } catch (IllegalAccessException | ClassCastException | IllegalArgumentException e) {

            }
          }
        });

        // Each created view adds another observer, which rewrites the box text whenever the
        // component notifies its observers.
        if (item instanceof Observable) {
          ((Observable) item).addObserver((observable, o) -> {
            VisTextField textField = (VisTextField) actor;
            try {
              textField.setText(field.get(item).toString());
            } catch (IllegalAccessException e) {

            }
          });
        }
      }
    } else if (field.getType() == Vector2.class) {
      actor = new VisTable();
      // The field must hold a Vector2 when the view is built; its x and y seed the two boxes.
      final Vector2 currentValue = (Vector2) field.get(item);

      VisTextField xInput = new VisTextField();
      xInput.setText(currentValue.x + "");
      xInput.addListener(new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
          try {

            if (xInput.getText().length() == 0) {
              return;
            }

            // The vector is read again and changed in place on each edit, then set back, so the
            // component keeps the same Vector2 object and y stays untouched; typing "2.5" sets x
            // to 2.5.
            Vector2 currentValue = (Vector2) field.get(item);
            currentValue.x = Float.parseFloat(xInput.getText());
            field.set(item, currentValue);
          } catch (IllegalAccessException | ClassCastException | NumberFormatException e) {

          }
        }
      });

      VisTextField yInput = new VisTextField();
      yInput.setText(currentValue.y + "");
      yInput.addListener(new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
          try {

            if (yInput.getText().length() == 0) {
              return;
            }

            // Same as the x box, but only y is changed.
            Vector2 currentValue = (Vector2) field.get(item);
            currentValue.y = Float.parseFloat(yInput.getText());
            field.set(item, currentValue);
          } catch (IllegalAccessException | ClassCastException | NumberFormatException e) {

          }
        }
      });

      // One observer refreshes both boxes from the field's current vector.
      if (item instanceof Observable) {
        ((Observable) item).addObserver((observable, o) -> {
          try {
            Vector2 value = (Vector2) field.get(item);
            xInput.setText(value.x + "");
            yInput.setText(value.y + "");
          } catch (IllegalAccessException e) {

          }
        });
      }

      // Row layout is label x, x box, label y, y box, with both boxes sharing the extra width.
      VisTable table = (VisTable) actor;
      table.add(new VisLabel("x")).padRight(4f);
      table.add(xInput).padRight(4f).fillX().expandX();
      table.add(new VisLabel("y")).padRight(4f);
      table.add(yInput).expandX().fillX();
    } else if (field.getType() == Runnable.class) {
      actor = new VisLabel("Runnable");
    } else if (field.getType() == Consumer.class) {
      actor = new VisLabel("Consumer");
    } else {
      // Boxed types, String and other objects land here too, so they show a class name rather than
      // an editable value: the runtime class when set, else the declared type, e.g. a null Object
      // field shows "Object".
      if (field.get(item) != null) {
        actor = new VisLabel(field.get(item).getClass().getSimpleName());
      } else {
        actor = new VisLabel(field.getType().getSimpleName());
      }
    }

    return actor;
  }

  /**
   * Converts a String into an Object
   *
   * @param clazz type to convert
   * @param value string representation of the object
   * @return Object
   */
  public static Object toObject(Class clazz, String value) {
    // Each primitive and its wrapper map to the matching parse method: (float.class, "2.5") gives
    // Float 2.5, while (int.class, "2.5") throws NumberFormatException; parseBoolean never throws
    // and gives true only for "true" in any letter case.
    if (Boolean.class == clazz || boolean.class == clazz) {
      return Boolean.parseBoolean(value);
    }
    if (Byte.class == clazz || byte.class == clazz) {
      return Byte.parseByte(value);
    }
    if (Short.class == clazz || short.class == clazz) {
      return Short.parseShort(value);
    }
    if (Integer.class == clazz || int.class == clazz) {
      return Integer.parseInt(value);
    }
    if (Long.class == clazz || long.class == clazz) {
      return Long.parseLong(value);
    }
    if (Float.class == clazz || float.class == clazz) {
      return Float.parseFloat(value);
    }
    if (Double.class == clazz || double.class == clazz) {
      return Double.parseDouble(value);
    }
    // Any other class, char and String included, gets the text back unchanged.
    return value;
  }
}
