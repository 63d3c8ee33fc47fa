// Stand-in for AndEngine (no registry here serves it): the engine's vertex buffer manager.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
