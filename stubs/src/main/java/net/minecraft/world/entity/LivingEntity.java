// Stand-in for Minecraft's LivingEntity: health, effects, armor attribute, hands, item use and fall damage.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private final AttributeInstance armor = new AttributeInstance(Attributes.ARMOR);
    private final Map<InteractionHand, ItemStack> hands = new HashMap<>();
    private InteractionHand usedHand;
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = type.maxHealth();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    /** Deals damage; false when none was taken. */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // The full amount comes off health, with no armor, effects, shield or hurt cooldown,
        // unlike Minecraft.
        if (isInvulnerable() || !isAlive()) {
            return false;
        }
        health -= amount;
        if (health <= 0) {
            // Death removes the entity at once, where Minecraft runs a death animation first.
            discard();
        }
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
    }

    @Override
    protected void land(double fallDistance) {
        if (fallDistance > 3 && level() instanceof ServerLevel serverLevel) {
            hurtServer(serverLevel, level().damageSources().fall(), (float) Math.ceil(fallDistance - 3));
        }
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Replaces any effect of the same kind, where Minecraft merges the two.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        // Any attribute other than armor gives null here.
        return attribute == Attributes.ARMOR ? armor : null;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public boolean isFallFlying() {
        // Always false, so elytra gliding never applies.
        return false;
    }

    public void startUsingItem(InteractionHand hand) {
        usedHand = hand;
    }

    public void stopUsingItem() {
        usedHand = null;
    }

    public InteractionHand getUsedItemHand() {
        return usedHand == null ? InteractionHand.MAIN_HAND : usedHand;
    }

    public boolean isBlocking() {
        // Blocking counts at once, with no warm-up delay as in Minecraft.
        return usedHand != null && getItemInHand(usedHand).getItem() instanceof ShieldItem;
    }

    public ItemStack getItemBlockingWith() {
        return isBlocking() ? getItemInHand(usedHand) : null;
    }
}
