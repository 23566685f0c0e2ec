/*
 * Builds the runtime for one game screen: an Ashley engine, a Box2D world, one shared sprite
 * batch, a game camera, and two scene2d stages for the GUI and debug overlay. The constructor
 * registers the batch, camera, assets, event dispatcher and physics world as entities through an
 * Instance and adds the fixed systems. Each frame, render runs the engine inside the batch's
 * begin/end, then draws the GUI stage, then the debug stage, then optional physics outlines. Calls
 * go construct, then show (which calls the subclass's configureEngine), then render and resize,
 * and finally dispose. initializeWith and makeEntity rebuild entities from a ScreenModel.
 */
package com.obtaren.gdxengine.screen;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.obtaren.gdxeditor.model.EntityModel;
import com.obtaren.gdxeditor.model.ScreenModel;
import com.obtaren.gdxengine.component.BatchContainer;
import com.obtaren.gdxengine.component.Camera;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.config.PhysicsConfig;
import com.obtaren.gdxengine.config.ScreenConfig;
import com.obtaren.gdxengine.entity.Assets;
import com.obtaren.gdxengine.entity.BatchEntity;
import com.obtaren.gdxengine.entity.MainCamera;
import com.obtaren.gdxengine.entity.PhysicsWorld;
import com.obtaren.gdxengine.input.ScreenCommandsInput;
import com.obtaren.gdxengine.instance.Instance;
import com.obtaren.gdxengine.system.AbstractCollisionSystem;
import com.obtaren.gdxengine.system.ActorSystem;
import com.obtaren.gdxengine.system.CollisionSystem;
import com.obtaren.gdxengine.system.DebugModeSystem;
import com.obtaren.gdxengine.system.EntityNodeSystem;
import com.obtaren.gdxengine.system.InputProcessingSystem;
import com.obtaren.gdxengine.system.LifecycleSystem;
import com.obtaren.gdxengine.system.PhysicsSystem;
import com.obtaren.gdxengine.system.Rendering;
import com.obtaren.gdxengine.system.ScreenCommandsSystem;

/**
 * Base class for a Screen
 *
 */
public abstract class BaseScreen implements Screen {


    /**
     * Supplies the world and GUI sizes, their scales, the centerCamera flag and the clear colour
     * used below.
     */
    protected final ScreenConfig screenConfig;

    protected final AssetManager assetManager;

    /**
     * The debug stage is added before the GUI stage, so it sees input events first and can consume
     * them before the GUI stage gets them.
     */
    protected InputMultiplexer inputMultiplexer;
    protected Engine engine;
    protected World world;
    protected Box2DDebugRenderer debugRenderer;

    /**
     * Kept so that addSystem can register collision listeners with it instead of adding them to
     * the engine.
     */
    protected CollisionSystem collisionSystem;

    protected EventDispatcher eventDispatcher;

    protected Stage stage;

    protected OrthographicCamera camera;
    protected final Game game;
    private Stage debugStage;

    /**
     * One batch is shared by the BatchEntity, the Rendering system and both stages. Stages built
     * with a given batch do not own it, so dispose must release it separately.
     */
    private Batch batch;
    private Instance instance;

    public BaseScreen(AssetManager assetManager, ScreenConfig screenConfig, Game game) {
        this.game = game;
        this.assetManager = assetManager;
        this.screenConfig = screenConfig;
        engine = new Engine();
        batch = new SpriteBatch();
        // The second argument lets resting Box2D bodies sleep.
        world = new World(PhysicsConfig.get().getGravity(),true);
        //Game Orthographic Camera
        camera = new OrthographicCamera();
        // The game viewport's minimum size is the world size times gameScale; for example, a 16 by
        // 9 world with gameScale 2 shows at least 32 by 18 units. ExtendViewport keeps the aspect
        // ratio by extending one side.
        Viewport viewport = new ExtendViewport(screenConfig.worldWidth * screenConfig.gameScale, screenConfig.worldHeight * screenConfig.gameScale, camera);
        // The GUI size is divided by guiScale, so an 800-wide GUI with guiScale 2 becomes 400
        // units and widgets appear twice as large. This viewport creates its own camera, separate
        // from the game camera.
        Viewport stageViewport = new ExtendViewport(screenConfig.guiWidth / screenConfig.guiScale, screenConfig.guiHeight / screenConfig.guiScale);
        // One world unit per screen pixel, so the debug overlay keeps a fixed pixel size.
        Viewport debugViewport = new ScreenViewport();

        stage = new Stage(stageViewport,batch);
        debugStage = new Stage(debugViewport,batch);
        debugRenderer = new Box2DDebugRenderer();


        instance = new Instance(engine,assetManager,game);
        // Set before the create calls below, and set again in show.
        Instance.set(instance);

        //Create Batch Entity
        BatchEntity batchEntity = instance.create(BatchEntity.class);
        batchEntity.add(new BatchContainer(batch));

        //Create Camera entity
        MainCamera cameraEntity = instance.create(MainCamera.class);
        Camera cameraComponent = new Camera();
        cameraComponent.setCamera(camera);
        cameraComponent.setViewport(viewport);
        Transform cameraTransform = new Transform();
        // For example, a 16 by 9 world moves the camera to (8, 4.5). Without the flag, the
        // transform keeps its default position.
        if(screenConfig.centerCamera) {
            cameraTransform.moveTo(screenConfig.worldWidth / 2.0f, screenConfig.worldHeight / 2.0f);
        }
        cameraEntity.add(cameraTransform);
        cameraEntity.add(cameraComponent);

        //Create Assets
        Assets assets = instance.create(Assets.class);
        assets.assetManager = assetManager;


        //Process input events
        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(debugStage);
        inputMultiplexer.addProcessor(stage);

        //Event Dispatching
        eventDispatcher = instance.create(EventDispatcher.class);
        // The same dispatcher is also handed to the debug mode system's ScreenCommandsInput.
        eventDispatcher.setEngine(engine);

        PhysicsWorld physicsWorld = instance.create(PhysicsWorld.class);
        physicsWorld.setWorld(world);

        engine.addSystem(new InputProcessingSystem(inputMultiplexer));
        engine.addSystem(new ActorSystem(stage));
        engine.addSystem(new DebugModeSystem(debugStage,new ScreenCommandsInput(eventDispatcher)));
        engine.addSystem(new PhysicsSystem(world));
        engine.addSystem(new LifecycleSystem());
        engine.addSystem(new EntityNodeSystem());
        engine.addSystem(new ScreenCommandsSystem(this));

        // Stored in a field as well as added to the engine, so that later collision listeners can
        // reach it.
        collisionSystem = new CollisionSystem(world, engine);
        engine.addSystem(collisionSystem);

        engine.addSystem(new Rendering(batch));


        // show sets this again, because Gdx.input holds a single processor and another screen may
        // replace it in between.
        Gdx.input.setInputProcessor(inputMultiplexer);

    }
    /**
     * Both sides are cast to float so the ratio keeps its fraction; for example, 1920 by 1080
     * gives about 1.78 rather than 1. A zero height gives infinity or NaN.
     */
    public static float getRatio() {
        return (float) Gdx.graphics.getWidth() /(float) Gdx.graphics.getHeight();
    }


    /**
     * Do any setup here
     */
    @Override
    public void show() {
        Gdx.input.setInputProcessor(inputMultiplexer);
        Instance.set(instance);  //Make this screen's instance the current one
        // Runs on every show, so the subclass setup repeats each time the screen becomes active.
        configureEngine();
    }

    /**
     * Populate Engine with Entity Systems
     */
    protected abstract void configureEngine();

    @Override
    public void render(float delta) {
        Color c = screenConfig.clearScreenColor;
        Gdx.gl.glClearColor(c.r, c.g, c.b, c.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // A hook that runs before the batch begins, so overrides may change GL state or cameras
        // without an open batch.
        preDraw();
        // Engine systems draw between begin and end. end must come before the stages draw, because
        // Stage.draw begins the same batch and a second begin throws an IllegalStateException.
        batch.begin();
        engine.update(delta);
        batch.end();

        stage.act(delta);
        stage.getCamera().update();
        // Applying each stage's viewport sets the GL viewport before that stage draws, since the
        // game and GUI viewports differ.
        stage.getViewport().apply();
        stage.draw();

        debugStage.act(delta);
        debugStage.getCamera().update();
        debugStage.getViewport().apply();
        debugStage.draw();


        // Uses the game camera's matrix, so physics shapes in world units are drawn on top of both
        // stages.
        if (PhysicsConfig.get().isDrawDebug()) {
            debugRenderer.render(world, camera.combined);
        }

    }

    /**
     * Every entity with a Camera component has its viewport resized without recentring. The stages
     * are updated with centring on, which puts the GUI origin at the bottom-left corner.
     */
    @Override
    public void resize(int width, int height) {
        //Update any Component viewports
        ImmutableArray<Entity> entities = engine.getEntitiesFor(Family.one(Camera.class).get());
        for(Entity entity : entities) {
            Camera cam = entity.getComponent(Camera.class);
            Viewport viewport = cam.getViewport();
            Gdx.app.log("Screen", "resize: " + width + ":" + height);
            viewport.update(width, height);
        }

        stage.getViewport().update(width,height,true);
        debugStage.getViewport().update(width, height, true);

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    /**
     * Releases only what this class created; the asset manager passed in is not disposed here.
     */
    @Override
    public void dispose() {
        stage.dispose();
        debugStage.dispose();
        batch.dispose();
        world.dispose();
        debugRenderer.dispose();
    }

    /**
     * Collision systems become listeners on the stored collision system and are never added to the
     * engine directly. All other systems go to the engine.
     */
    public void addSystem(EntitySystem entitySystem) {
        if(entitySystem instanceof AbstractCollisionSystem) {
            collisionSystem.addListener((AbstractCollisionSystem)entitySystem);
        }else {
            engine.addSystem(entitySystem);
        }
    }

    /**
     * Creates the system through the current Instance rather than this screen's field, so it
     * should be called while this screen is current.
     */
    public void addSystem(Class<? extends EntitySystem> clazz) {
        addSystem(Instance.get().createSystem(clazz));
    }

    public Stage getStage() {
        return stage;
    }

    protected void preDraw() {

    }

    /**
     * Only the top-level models are passed in; makeEntity builds their children.
     */
    public void initializeWith(ScreenModel screenModel) {
        for(EntityModel entityModel : screenModel.getEntitiesList()) {
            makeEntity(entityModel);
        }
    }
    /**
     * Static, so the entity goes into whichever Instance is current. The class is loaded from its
     * stored name. Children are built recursively only when the entity has a Transform, and a
     * child that fails to build (null) is skipped. An unknown class name prints the stack trace
     * and returns null.
     */
    public static Entity makeEntity(EntityModel entityModel) {
        Entity entity = null;
        try {
            Class clazz = Class.forName(entityModel.getEntityClass());
            entity = Instance.get().create(clazz);
            Transform transform = entity.getComponent(Transform.class);
            if(transform != null) {
                transform.set(entityModel.getTransform());
                for (EntityModel childModel : entityModel.getChildren()) {
                    Entity childEntity = makeEntity(childModel);
                    if(childEntity != null) {
                        transform.addChild(childEntity);
                    }
                }
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return entity;
    }



}
