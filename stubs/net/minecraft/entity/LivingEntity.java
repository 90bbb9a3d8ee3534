// Stand-in for Minecraft 1.16.5: an entity with health, that can die and drop what it carries.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

public class LivingEntity extends Entity {
    private float health = 20;

    public LivingEntity(World world, String name) {
        super(world, name);
    }

    public float getHealth() {
        return health;
    }

    public void func_70691_i(float amount) {
        // Healing caps at a fixed 20 here, while Minecraft caps it at the entity's maximum health
        // attribute.
        health = Math.min(health + amount, 20);
    }

    public void func_174812_G() {
        die(new DamageSource(null));
    }

    /** Then it comes back with full health. */
    public void die(DamageSource source) {
        Entity killer = source.func_76346_g();
        System.out.println(name + " died" + (killer == null ? "" : ", killed by " + killer.name));
        health = 0;
        List<ItemStack> drops = dropInventory();
        LivingDropsEvent event = new LivingDropsEvent(this, source);
        System.out.println(MinecraftForge.EVENT_BUS.post(event) ? name + "'s drops were cancelled" : name + "'s drops fell: " + drops);
        health = 20;
    }

    protected List<ItemStack> dropInventory() {
        return new ArrayList<>();
    }
}
