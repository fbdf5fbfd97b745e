/*
 * Tests the plug-in's stack command by running it inside the stub server and checking the chat
 * replies and the first inventory slots. Each test starts from a server freshly loaded by load(),
 * whose player holds all four permission nodes. The sendMessage override collects every reply,
 * because the stub player forwards its messages to the server's own sendMessage. type() then runs
 * a line as the player and returns what was collected.
 */
package me.Dorvonix.Stacker;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class StackerTest
{
  private static final String USAGE = "/stack [help|MushroomSoup|Egg|EnderPearl|Sign]";
  private static final String[] ARGS = { "MushroomSoup", "Egg", "EnderPearl", "Sign" };
  private static final String[] NAMES = { "Mushroomsoup", "Eggs", "EnderPearls", "Signs" };
  private final List<String> messages = new ArrayList<String>();
  private Server server;
  
  // Loads the plug-in by the plugin.yml on the class path, as the server does.
  @Before
  public void load()
    throws Exception
  {
    server = new Server(getClass().getClassLoader())
    {
      public void sendMessage(String message)
      {
        messages.add(message);
      }
    };
    server.nodes.addAll(Arrays.asList("stacker.stack", "stacker.stack.egg", "stacker.stack.enderpearl", "stacker.stack.sign"));
  }
  
  private List<String> type(String line)
  {
    // The list is cleared so that it holds only this command's replies. The returned list is the
    // shared field, so the next call to type() empties it.
    messages.clear();
    server.dispatch(server.player, line);
    return messages;
  }
  
  private String slots()
  {
    // Only the first four of the 36 slots are kept. Empty slots print as null and items print as
    // "TYPE x amount".
    return Arrays.asList(server.inventory.getContents()).subList(0, 4).toString();
  }
  
  @Test
  public void noArgumentGivesBothUsages()
  {
    assertEquals(Arrays.asList("Usage: /Stack Help", USAGE), type("stack"));
  }
  
  @Test
  public void helpListsTheCommands()
  {
    List<String> help = type("stack help");
    assertEquals(ChatColor.AQUA + "/Stack Egg " + ChatColor.DARK_AQUA + "Stacks all Eggs in your inventory", help.get(4));
    assertEquals(5, help.size());
  }
  
  @Test
  public void stacksEachItemIntoOneSlotOnlyWhenThereIsSome()
    throws Exception
  {
    for (int i = 0; i < 4; i++)
    {
      // Reloading gives each item a new inventory and the full set of nodes.
      load();
      // The other item is the next material in enum order, wrapping around: for i = 3, (3+1)%4 = 0
      // gives MUSHROOM_SOUP. ARGS and NAMES must stay in the same order as Material.
      Material other = Material.values()[((i + 1) % 4)];
      server.inventory.addItem(new ItemStack(other, 1));
      assertEquals(Arrays.asList(ChatColor.RED + "You don't have any " + NAMES[i] + "!"), type("stack " + ARGS[i]));
      assertEquals("[" + other + " x 1, null, null, null]", slots());
      // The stub's addItem never merges stacks, so 10, 5 and 1 land in slots 1, 2 and 3. After
      // stacking, the test expects a single stack of 16 in slot 1.
      for (int amount : new int[] { 10, 5, 1 }) {
        server.inventory.addItem(new ItemStack(Material.values()[i], amount));
      }
      assertEquals(Arrays.asList(ChatColor.GREEN + NAMES[i] + " stacked!"), type("stack " + ARGS[i]));
      assertEquals("[" + other + " x 1, " + Material.values()[i] + " x 16, null, null]", slots());
    }
  }
  
  @Test
  public void refusesWithTheUsageWithoutTheNodesAndToTheConsole()
  {
    // With only the base node left, the test expects Egg, EnderPearl and Sign to fall back to the
    // usage line. MushroomSoup still runs with the base node alone.
    server.nodes.retainAll(Arrays.asList("stacker.stack"));
    for (int i = 1; i < 4; i++) {
      assertEquals(Arrays.asList(USAGE), type("stack " + ARGS[i]));
    }
    assertEquals(Arrays.asList(ChatColor.RED + "You don't have any Mushroomsoup!"), type("stack MushroomSoup"));
    server.nodes.clear();
    assertEquals(Arrays.asList(USAGE), type("stack MushroomSoup"));
    messages.clear();
    // The console sender's hasPermission is always true, yet the test still expects only the usage
    // line.
    server.dispatch(server, "stack Egg");
    assertEquals(Arrays.asList(USAGE), messages);
  }
}
