// Stand-in for Blaze3D's RenderPipeline: how something is drawn; only its name is kept here.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
