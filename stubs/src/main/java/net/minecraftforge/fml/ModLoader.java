// Stand-in for Forge's mod loader: finds the mod on its code source, constructs it, registers its subscribers and posts the loading events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class ModLoader {

    private static Dist dist;
    /** The mod bus, once loaded. */
    public static IEventBus modEventBus;
    public static final List<Object> mods = new ArrayList<>();
    /** The renderers bound on the client. */
    public static Map<EntityType<?>, EntityRendererProvider<?>> renderers = Collections.emptyMap();

    /** Loads every mod once per JVM, for one side; a second call with the same side does nothing. */
    public static synchronized void load(Dist side) {
        if (dist != null) {
            if (dist != side) {
                throw new IllegalStateException("Already loaded for " + dist);
            }
            return;
        }
        dist = side;
        try {
            List<Class<?>> classes = new ArrayList<>();
            ClassLoader loader = ModLoader.class.getClassLoader();
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                scan(url, loader, classes);
            }
            // One mod bus is shared by every mod, whereas Forge gives each mod container its own
            // bus.
            modEventBus = new EventBus();
            new FMLJavaModLoadingContext(modEventBus);
            for (Class<?> c : classes) {
                if (c.isAnnotationPresent(Mod.class)) {
                    mods.add(c.getDeclaredConstructor().newInstance());
                }
            }
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
                // The modid element is never read here, but Forge's scan registers a subscriber
                // only for the mod whose id it names.
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(side)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modEventBus : MinecraftForge.EVENT_BUS).register(c);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to load the mods", e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (IForgeRegistry<?> registry : ForgeRegistries.ALL) {
            modEventBus.post(new RegistryEvent.Register<>(registry));
        }
        EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
        modEventBus.post(attributes);
        attributes.attributes.forEach((type, supplier) -> type.attributes = supplier);
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modEventBus.post(setup);
        setup.enqueued.forEach(Runnable::run);
        if (side == Dist.CLIENT) {
            EntityRenderersEvent.RegisterRenderers event = new EntityRenderersEvent.RegisterRenderers();
            modEventBus.post(event);
            renderers = event.renderers;
        }
    }

    /** Adds the classes under the root (folder or jar) that holds this mods.toml. */
    private static void scan(URL modsToml, ClassLoader loader, List<Class<?>> classes) throws IOException {
        FileSystem jar = null;
        Path root;
        try {
            if ("jar".equals(modsToml.getProtocol())) {
                URL jarFile = ((JarURLConnection) modsToml.openConnection()).getJarFileURL();
                jar = FileSystems.newFileSystem(Paths.get(jarFile.toURI()));
                root = jar.getPath("/");
            } else {
                root = Paths.get(modsToml.toURI()).getParent().getParent();
            }
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        try (Stream<Path> files = Files.walk(root).sorted()) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString().replace('\\', '/');
                if (name.endsWith(".class") && !name.contains("-")) {
                    try {
                        classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
                    } catch (ClassNotFoundException | LinkageError e) {
                        // A class the running side can't load is not one of the mod's subscribers.
                    }
                }
            }
        } finally {
            if (jar != null) {
                jar.close();
            }
        }
    }
}
