/*
 * Bukkit plugin whose /stack command gathers every stack of one item type in the player's
 * inventory into one total. Each branch sums the matching slots, empties them, and adds the total
 * back as a single new ItemStack. Help prints the list of subcommands, and soup needs only the
 * base permission. Eggs, pearls and signs each also need their own permission node.
 */
package me.Dorvonix.Stacker;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Stacker
  extends JavaPlugin
{
  public void onEnable() {}
  
  public void onDisable()
  {
    getLogger().info("Stacker has been disabled!");
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    // Command name, the base stacker.stack permission and a Player sender must all hold; otherwise
    // control goes straight to the final return false.
    if ((cmd.getName().equalsIgnoreCase("stack")) && (sender.hasPermission("stacker.stack")) && ((sender instanceof Player)))
    {
      Player p = (Player)sender;
      String message = "Usage: /Stack Help";
      // With no arguments the usage line is sent, but nothing below matches, so the method still
      // ends at return false.
      if (args.length < 1) {
        p.sendMessage(message);
      }
      // Only exactly one argument is handled; two or more skip every branch and return false
      // without a message.
      if (args.length == 1)
      {
        // After the list is sent, help returns true.
        if (args[0].equalsIgnoreCase("help"))
        {
          p.sendMessage(ChatColor.RED + "--------------------[]" + ChatColor.DARK_RED + "Stacker Help" + ChatColor.RED + "[]--------------------");
          p.sendMessage(ChatColor.AQUA + "/Stack MushroomSoup " + ChatColor.DARK_AQUA + "Stacks all MushroomSoup in your inventory");
          p.sendMessage(ChatColor.AQUA + "/Stack EnderPearl " + ChatColor.DARK_AQUA + "Stacks all EnderPearls in your inventory");
          p.sendMessage(ChatColor.AQUA + "/Stack Sign " + ChatColor.DARK_AQUA + "Stacks all Signs in your inventory");
          p.sendMessage(ChatColor.AQUA + "/Stack Egg " + ChatColor.DARK_AQUA + "Stacks all Eggs in your inventory");
          return true;
        }
        // Unlike the other item branches, soup checks no extra permission beyond stacker.stack.
        if (args[0].equalsIgnoreCase("MushroomSoup"))
        {
          int totalmushroomsoup = 0;
          ItemStack[] contents = p.getInventory().getContents();
          // Indexing by slot lets clear(i) empty the same slot whose amount was just counted; e.g.
          // soups of 3 and 5 in two slots give a total of 8, both slots are cleared, and one stack
          // of 8 is added.
          for (int i = 0; i < contents.length; i++)
          {
            ItemStack item = contents[i];
            if ((item != null) && (item.getType().equals(Material.MUSHROOM_SOUP)))
            {
              totalmushroomsoup += item.getAmount();
              p.getInventory().clear(i);
            }
          }
          // A zero total means no slot matched, so nothing is added and the red message is sent
          // instead.
          if (totalmushroomsoup > 0)
          {
            p.getInventory().addItem(new ItemStack(Material.MUSHROOM_SOUP, totalmushroomsoup));
            p.sendMessage(ChatColor.GREEN + "Mushroomsoup stacked!");
          }
          else
          {
            p.sendMessage(ChatColor.RED + "You don't have any Mushroomsoup!");
          }
          return true;
        }
        // If the egg permission is missing, this test fails and later tests are tried; none match
        // "Egg", so the method returns false.
        if ((args[0].equalsIgnoreCase("Egg")) && 
          (p.hasPermission("stacker.stack.egg")))
        {
          int totalegg = 0;
          ItemStack[] contents = p.getInventory().getContents();
          for (int i = 0; i < contents.length; i++)
          {
            ItemStack item = contents[i];
            if ((item != null) && (item.getType().equals(Material.EGG)))
            {
              totalegg += item.getAmount();
              p.getInventory().clear(i);
            }
          }
          if (totalegg > 0)
          {
            p.getInventory().addItem(new ItemStack(Material.EGG, totalegg));
            p.sendMessage(ChatColor.GREEN + "Eggs stacked!");
          }
          else
          {
            p.sendMessage(ChatColor.RED + "You don't have any Eggs!");
          }
          return true;
        }
        // Same sum, clear and re-add steps as the soup branch, for ender pearls behind
        // stacker.stack.enderpearl.
        if ((args[0].equalsIgnoreCase("EnderPearl")) && 
          (p.hasPermission("stacker.stack.enderpearl")))
        {
          int totalenderpearl = 0;
          ItemStack[] contents = p.getInventory().getContents();
          for (int i = 0; i < contents.length; i++)
          {
            ItemStack item = contents[i];
            if ((item != null) && (item.getType().equals(Material.ENDER_PEARL)))
            {
              totalenderpearl += item.getAmount();
              p.getInventory().clear(i);
            }
          }
          if (totalenderpearl > 0)
          {
            p.getInventory().addItem(new ItemStack(Material.ENDER_PEARL, totalenderpearl));
            p.sendMessage(ChatColor.GREEN + "EnderPearls stacked!");
          }
          else
          {
            p.sendMessage(ChatColor.RED + "You don't have any EnderPearls!");
          }
          return true;
        }
        // Same steps for signs, gated by stacker.stack.sign.
        if ((args[0].equalsIgnoreCase("Sign")) && 
          (p.hasPermission("stacker.stack.sign")))
        {
          int totalsign = 0;
          ItemStack[] contents = p.getInventory().getContents();
          for (int i = 0; i < contents.length; i++)
          {
            ItemStack item = contents[i];
            if ((item != null) && (item.getType().equals(Material.SIGN)))
            {
              totalsign += item.getAmount();
              p.getInventory().clear(i);
            }
          }
          if (totalsign > 0)
          {
            p.getInventory().addItem(new ItemStack(Material.SIGN, totalsign));
            p.sendMessage(ChatColor.GREEN + "Signs stacked!");
          }
          else
          {
            p.sendMessage(ChatColor.RED + "You don't have any Signs!");
          }
          return true;
        }
      }
    }
    // Reached for another command, a non-player or unpermitted sender, a wrong argument count, or
    // an unmatched or unpermitted subcommand.
    return false;
  }
}
