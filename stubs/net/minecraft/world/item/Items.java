// Stand-in for Minecraft's net.minecraft.world.item.Items (not the real class).
package net.minecraft.world.item;

public class Items {
    public static final Item f_41996_ = new Item(new Item.Properties());
    public static final Item f_42412_ = new Item(new Item.Properties());
    public static final Item f_42388_ = new Item(new Item.Properties().durability(1561));
    public static final Item f_42393_ = new Item(new Item.Properties().durability(2031));
    public static final Item f_42480_ = new Item(new Item.Properties().durability(407));
    public static final Item f_42481_ = new Item(new Item.Properties().durability(592));
    public static final Item f_42482_ = new Item(new Item.Properties().durability(555));
    public static final Item f_42483_ = new Item(new Item.Properties().durability(481));
}
