// Stand-in for Minecraft's Attributes: the armor attribute.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
    public static final Holder<Attribute> ARMOR = Holder.direct(new Attribute("armor"));
}
