// Stand-in for libGDX's VertexAttribute: usage (1 position, 2 colour, 16 texture coordinates),
// component count and alias.
package i.b.a.s;

public class q {
    final int usage, numComponents;
    final String alias;

    public q(int usage, int numComponents, String alias) {
        this.usage = usage;
        this.numComponents = numComponents;
        this.alias = alias;
    }
}
