/** Stand-in for Minecraft's VoxelShape (class_265): the boxes, in block units, that make a shape. */
package net.minecraft;

import java.util.List;

public record class_265(List<double[]> boxes) {}
