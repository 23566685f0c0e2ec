/*
 * Test support for running libGDX code without a display. start boots a headless application once
 * per JVM, installs a mocked GL whose answers make status queries succeed, and loads VisUI. On
 * every call it also installs fresh Graphics and Input mocks that report a 1280x720 window, and
 * the Input mock keeps the last processor set so tests can reach it. find, button and click locate
 * widgets by type and label and fire scene2d events at them.
 */
package com.obtaren;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.kotcrab.vis.ui.widget.VisTextButton;
import com.kotcrab.vis.ui.VisUI;
import org.mockito.invocation.InvocationOnMock;

import java.nio.IntBuffer;
import java.util.function.Predicate;

import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/**
 * libGDX headless, with a mocked GL that compiles every shader, a 1280x720 window and a mocked
 * input that keeps its processor.
 */
public class HeadlessGdx {
    private static boolean started;

    public static synchronized void start() {
        // Skips the test, rather than failing it, on Arm hosts.
        assumeFalse(System.getProperty("os.arch").matches("aarch64|arm.*"),
                "libGDX 1.9.11 ships no Linux Arm natives");
        // The application, the GL mock and VisUI are made only once, so repeated start calls reuse
        // them. The synchronized method keeps parallel tests from doing this twice.
        if (!started) {
            new HeadlessApplication(new ApplicationAdapter() {});
            Gdx.gl = Gdx.gl20 = mock(GL20.class, HeadlessGdx::glAnswer);
            VisUI.load();
            started = true;
        }
        // Graphics and Input are replaced on every call, so a test sees no stubbing or processor
        // left by an earlier one.
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(1280);
        when(graphics.getHeight()).thenReturn(720);
        when(graphics.getBackBufferWidth()).thenReturn(1280);
        when(graphics.getBackBufferHeight()).thenReturn(720);
        Gdx.graphics = graphics;
        Input input = mock(Input.class);
        // A one-element array lets both lambdas write and read the same processor.
        InputProcessor[] processor = {null};
        // setInputProcessor stores its argument and getInputProcessor returns it, which is what
        // code that chains processors relies on.
        doAnswer(invocation -> processor[0] = invocation.getArgument(0)).when(input).setInputProcessor(any());
        when(input.getInputProcessor()).thenAnswer(invocation -> processor[0]);
        Gdx.input = input;
    }

    private static Object glAnswer(InvocationOnMock invocation) throws Throwable {
        for (Object argument : invocation.getArguments()) {
            // GL status queries, such as compile and link results, are written into IntBuffers.
            // Putting 1 at index 0 reports success.
            if (argument instanceof IntBuffer) {
                ((IntBuffer) argument).put(0, 1);
            }
        }
        Class<?> type = invocation.getMethod().getReturnType();
        // Calls that return int get 1, a non-zero handle or location. Strings get a non-null
        // value, and everything else gets Mockito's defaults.
        if (type == int.class) {
            return 1;
        }
        return type == String.class ? "" : RETURNS_DEFAULTS.answer(invocation);
    }

    /**
     * The first actor of that type under the group that the test accepts.
     */
    public static <T extends Actor> T find(Group group, Class<T> type, Predicate<T> test) {
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor) && test.test(type.cast(actor))) {
                return type.cast(actor);
            }
            // The search is depth-first: a child group's descendants are searched before that
            // group's later siblings.
            T found = actor instanceof Group ? find((Group) actor, type, test) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static VisTextButton button(Stage stage, String text) {
        // Matches the button whose full label equals the text exactly.
        return find(stage.getRoot(), VisTextButton.class, button -> button.getText().toString().equals(text));
    }

    /**
     * A touch down and up on the actor, as a click fires them.
     */
    public static void click(Actor actor) {
        // ClickListener counts a click only when touchUp follows its own touchDown, so this order
        // matters.
        for (InputEvent.Type type : new InputEvent.Type[]{InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(actor.getStage());
            // With touch focus off, the stage does not record the actor as holding the pointer
            // after touchDown.
            event.setTouchFocus(false);
            actor.fire(event);
        }
    }
}
