// Stand-in for libGDX's Gdx: the engine's statics, installed by the Android backend (AndroidLiveWallpaperService).
package i.b.a;

public class g {
    public static a a;
    public static h b;
    public static i_2 d;
    public static f e;
    public static i.b.a.s.f f, g;
}
