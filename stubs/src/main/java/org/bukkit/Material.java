// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

public enum Material
{
  MUSHROOM_SOUP, EGG, ENDER_PEARL, SIGN
}
