// Stand-in for Minecraft's SoundEvents: the sounds the mod plays (all plain SoundEvents here).
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent SHIELD_BREAK = new SoundEvent("item.shield.break");
    public static final SoundEvent BREEZE_SHOOT = new SoundEvent("entity.breeze.shoot");
    public static final SoundEvent GENERIC_EXPLODE = new SoundEvent("entity.generic.explode");
    public static final SoundEvent ANVIL_LAND = new SoundEvent("block.anvil.land");
    public static final SoundEvent WARDEN_SONIC_CHARGE = new SoundEvent("entity.warden.sonic_charge");
    public static final SoundEvent WARDEN_SONIC_BOOM = new SoundEvent("entity.warden.sonic_boom");
}
