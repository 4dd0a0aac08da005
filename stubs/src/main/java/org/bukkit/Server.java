// Stand-in for a Bukkit server.
package org.bukkit;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.*;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final World world = new World();
    private final Map<String, JavaPlugin> plugins = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    public static void main(String[] args) throws Exception { new Server().enablePlugins(); }

    /**
     * Unlike Bukkit, each call clears the listeners and builds fresh plug-in instances, and
     * plug-ins without softdepend are enabled first instead of in dependency order.
     */
    public void enablePlugins() throws Exception {
        listeners.clear();
        List<YamlConfiguration> descriptions = new ArrayList<>();
        for (var url : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) descriptions.add(YamlConfiguration.loadConfiguration(new InputStreamReader(url.openStream())));
        descriptions.sort(Comparator.comparing(description -> description.contains("softdepend")));
        for (YamlConfiguration description : descriptions) {
            JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance();
            plugin.init(this, new PluginDescriptionFile(description.getString("name"), description.getString("version")));
            plugin.onEnable();
            plugins.put(description.getString("name"), plugin);
        }
    }

    public boolean isPluginEnabled(String name) { return plugins.containsKey(name); }
    public JavaPlugin getPlugin(String name) { return plugins.get(name); }
    public Server getPluginManager() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    /**
     * Calls every annotated handler whose parameter fits, with no priority order or cancellation
     * handling.
     */
    public void callEvent(Object event) throws Exception {
        for (Listener listener : listeners) for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
        }
    }

    public Player getConsoleSender() { return new Player("CONSOLE", true); }
    public World getWorld(String name) { return name.equals(world.getName()) ? world : null; }
}
