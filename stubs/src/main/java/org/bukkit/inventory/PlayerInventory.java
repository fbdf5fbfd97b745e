// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.inventory;

public class PlayerInventory
{
  private final ItemStack[] slots = new ItemStack[36];
  
  public ItemStack[] getContents()
  {
    return slots.clone();
  }
  
  public void clear(int index)
  {
    slots[index] = null;
  }
  
  // Each item goes into the first empty slots, at most 64 to a slot.
  public void addItem(ItemStack... items)
  {
    for (ItemStack item : items) {
      int left = item.getAmount();
      for (int i = 0; (i < slots.length) && (left > 0); i++) {
        if (slots[i] == null)
        {
          int amount = Math.min(left, 64);
          slots[i] = new ItemStack(item.getType(), amount);
          left -= amount;
        }
      }
    }
  }
}
