/*
 * Static helpers for offsetting blocks by a vector, reading a three-part vector from text, testing
 * integer strings, and drawing dust-particle markers that only the given player sees. The offset
 * helpers floor each vector component to whole blocks. The highlight methods trace a unit cube at
 * a block's corner, either along its edges in red or along its diagonals in blue.
 */
package me.torvira.buildablemobs;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class BuildableMobsUtils {

    public static Vector zeroVector = new Vector(0, 0, 0);
    
    public static Block getRelative(Block b, Vector v) {
        // getBlockX floors the component, so (1.7, -0.2, 0) moves the block by (1, -1, 0).
        return b.getRelative(v.getBlockX(), v.getBlockY(), v.getBlockZ());
    }

    public static Block getReverseRelative(Block b, Vector v) {
        return b.getRelative(-v.getBlockX(), -v.getBlockY(), -v.getBlockZ());
    }

    // Mirrors the offset on X and Z only, keeping Y unchanged
    public static Block getReverseRelativeXZ(Block b, Vector v) {
        return b.getRelative(-v.getBlockX(), v.getBlockY(), -v.getBlockZ());
    }

    public static Vector parseVector(String s, String delimiter) {
        // split takes a regex, so "," on "1,2,3" gives (1.0, 2.0, 3.0). Fewer than three parts
        // throw, and any extra parts are ignored.
        String[] ss = s.split(delimiter);
        return new Vector(Double.parseDouble(ss[0]), Double.parseDouble(ss[1]), Double.parseDouble(ss[2]));
    }

    public static boolean isInt(String s) {
        try {
            // Any parse failure yields false, including null, decimals and values outside the int
            // range.
            Integer.parseInt(s);
            return true;
        } catch(Exception e) {
            return false;
        }
    }

    public static void highlightBlock(Player p, Block b) {
        Location l = b.getLocation();
        double min_x = l.getX();
        double max_x = min_x + 1;
        double min_y = l.getY();
        double max_y = min_y + 1;
        double min_z = l.getZ();
        double max_z = min_z + 1;
        // A quarter is exact in binary, so the loops land exactly on each max and the == bound
        // tests below hold, giving five samples per axis.
        double step = 0.25;
        for(double x = min_x; x <= max_x; x+= step) {
            for(double y = min_y; y <= max_y; y+= step) {
                for(double z = min_z; z <= max_z; z+= step) {
                    // Only points on the block's edges
                    if((x == min_x || x == max_x) ? (y == min_y || y == max_y) || (z == min_z || z == max_z) : (y == min_y || y == max_y) && (z == min_z || z == max_z)) {
                            // Reached when at least two coordinates sit on a bound, which places
                            // the point on one of the cube's twelve edges.
                            p.spawnParticle(Particle.REDSTONE, x, y, z, 1, 0, 0, 0, new Particle.DustOptions(Color.RED, 1.25f));
                    }
                }
            }
        }
    }

    public static void highlightSpawnBlock(Player p, Block b, Vector v) {
        
        // With v = (0, 1, 0), the marker is drawn in the block above.
        Location l = b.getLocation().clone().add(v);
        // Each step adds one point to each of the four space diagonals, which cross at the centre
        // marked below.
        for(double i = 0; i <= 1; i+= 0.25) {
            p.spawnParticle(Particle.REDSTONE, l.getX()+i, l.getY()+i, l.getZ()+i, 1, 0, 0, 0, new Particle.DustOptions(Color.BLUE, 1.0f));
            p.spawnParticle(Particle.REDSTONE, l.getX()+i, l.getY()+i, l.getZ()+(1-i), 1, 0, 0, 0, new Particle.DustOptions(Color.BLUE, 1.0f));
            p.spawnParticle(Particle.REDSTONE, l.getX()+(1-i), l.getY()+i, l.getZ()+i, 1, 0, 0, 0, new Particle.DustOptions(Color.BLUE, 1.0f));
            p.spawnParticle(Particle.REDSTONE, l.getX()+(1-i), l.getY()+i, l.getZ()+(1-i), 1, 0, 0, 0, new Particle.DustOptions(Color.BLUE, 1.0f));
        }
        p.spawnParticle(Particle.REDSTONE, l.getX()+0.5, l.getY()+0.5, l.getZ()+0.5, 1, 0, 0, 0, new Particle.DustOptions(Color.BLUE, 2.0f));

    }
}
