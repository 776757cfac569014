// Stand-in for the host-side proxy the script engine asks for its environment.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
    String getCacheDir();
}
