// Stand-in for a Bukkit server, which no registry here serves: loads a plug-in by its plugin.yml and runs console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// The server is its console, which holds every permission, and has one player.
public class Server
  implements CommandSender
{
  private final Map<String, Map<String, String>> commands;
  public final JavaPlugin plugin;
  public final Set<String> nodes = new HashSet<String>();
  public final PlayerInventory inventory = new PlayerInventory();
  public final Player player = new Player()
  {
    public void sendMessage(String message)
    {
      Server.this.sendMessage(message);
    }
    
    public boolean hasPermission(String name)
    {
      return nodes.contains(name);
    }
    
    public PlayerInventory getInventory()
    {
      return inventory;
    }
  };
  
  public Server(ClassLoader loader)
    throws Exception
  {
    Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
    commands = (Map<String, Map<String, String>>)description.get("commands");
    plugin = (JavaPlugin)loader.loadClass((String)description.get("main")).newInstance();
    plugin.onEnable();
  }
  
  public void sendMessage(String message)
  {
    System.out.println(message);
  }
  
  public boolean hasPermission(String name)
  {
    return true;
  }
  
  public void dispatch(CommandSender sender, String line)
  {
    String[] words = line.split(" ");
    // Only the command's own name is looked up here, so aliases listed in plugin.yml are not
    // matched, unlike Bukkit.
    Map<String, String> command = commands.get(words[0].toLowerCase());
    if (command == null) {
      sender.sendMessage("Unknown command");
    } else if (!plugin.onCommand(sender, new Command(words[0].toLowerCase()), words[0], Arrays.copyOfRange(words, 1, words.length))) {
      sender.sendMessage(command.get("usage").replace("<command>", words[0]));
    }
  }
  
  // Arguments: the plug-in jar, then the permission nodes of its one player.
  public static void main(String[] args)
    throws Exception
  {
    Server server = new Server(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
    server.nodes.addAll(Arrays.asList(args).subList(1, args.length));
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line = in.readLine(); (line != null) && (!line.equals("stop")); line = in.readLine())
    {
      String[] words = line.split(" ");
      if (words[0].equals("give")) {
        server.inventory.addItem(new ItemStack(Material.valueOf(words[1]), Integer.parseInt(words[2])));
      } else if (line.startsWith("/")) {
        server.dispatch(server.player, line.substring(1));
      } else {
        server.dispatch(server, line);
      }
      for (ItemStack item : server.inventory.getContents()) {
        if (item != null) {
          System.out.println(item);
        }
      }
    }
    server.plugin.onDisable();
  }
}
