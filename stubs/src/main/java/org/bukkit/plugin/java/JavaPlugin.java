// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import org.bspfsystems.yamlconfiguration.file.*;
import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
    private Server server;
    private PluginDescriptionFile description;
    private FileConfiguration config;

    public void init(Server server, PluginDescriptionFile description) { this.server = server; this.description = description; }

    public void onEnable() {}
    public void onDisable() {}
    public Server getServer() { return server; }
    public PluginDescriptionFile getDescription() { return description; }

    private File configFile() { return new File("plugins/" + description.getName(), "config.yml"); }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = configFile().exists() ? YamlConfiguration.loadConfiguration(configFile()) : new YamlConfiguration();
            config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml"))));
        }
        return config;
    }

    public void saveConfig() {
        configFile().getParentFile().mkdirs();
        try {
            getConfig().save(configFile());
        } catch (IOException e) {
            // Bukkit logs a failed save, but this stub throws instead.
            throw new UncheckedIOException(e);
        }
    }
}
