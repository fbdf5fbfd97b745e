// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

public enum ChatColor
{
  RED('c'), DARK_RED('4'), AQUA('b'), DARK_AQUA('3'), GREEN('a');
  
  private final char code;
  
  ChatColor(char code)
  {
    this.code = code;
  }
  
  public String toString()
  {
    return "\u00A7" + code;
  }
}
