/*
 * Mixin that hooks every return of walk in five built-in Liteminer walkers. When the protectFloor
 * config flag is on, it removes from the returned block set the floor-layer blocks under the
 * player's bounding box, so the block the player stands on isn't mined. The set is changed in
 * place and then passed back through setReturnValue.
 */
package com.quasato.mixin;

import com.quasato.config.QuasaToConfig;

import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = {
    "com.iamkaf.liteminer.shapes.ShapelessWalker",
    "com.iamkaf.liteminer.shapes.ThreeByThreeWalker",
    "com.iamkaf.liteminer.shapes.TunnelWalker",
    "com.iamkaf.liteminer.shapes.StaircaseUpWalker",
    "com.iamkaf.liteminer.shapes.StaircaseDownWalker",
}, remap = false)
public class VanillaWalkerMixin {

    @Inject(method = "walk", at = @At("RETURN"), remap = false, cancellable = true)
    private void protectFloor(Level level, Player player, BlockPos origin, CallbackInfoReturnable<HashSet<BlockPos>> cir) {
        if (!QuasaToConfig.INSTANCE.protectFloor) return;
        HashSet<BlockPos> result = cir.getReturnValue();
        // A null or empty result has nothing to protect, so it is returned unchanged.
        if (result == null || result.isEmpty()) return;

        // This is the block layer the feet rest on, as in the three shapes. Y 64.0 gives 63; Y 64.5,
        // on a slab, gives 64.
        int floorY = player.getOnPos().getY();
        AABB bb = player.getBoundingBox();
        int minX = (int) Math.floor(bb.minX);
        // Subtracting 1e-7 stops an edge lying exactly on a block boundary from reaching into the
        // next block: maxX 11.0 gives 10, while minX 10.2 and maxX 10.8 give 10 to 10.
        int maxX = (int) Math.floor(bb.maxX - 1e-7);
        int minZ = (int) Math.floor(bb.minZ);
        int maxZ = (int) Math.floor(bb.maxZ - 1e-7);

        for (int x = minX; x <= maxX; x++)
        for (int z = minZ; z <= maxZ; z++) {
            // Removing a position the walker never added has no effect, so the whole footprint can
            // be cleared without checks.
            result.remove(new BlockPos(x, floorY, z));
        }
        cir.setReturnValue(result);
    }
}
