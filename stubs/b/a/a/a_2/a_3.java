// Stand-in for the listener of the maker's ads manager module.
package b.a.a.a_2;

public interface a_3 {
    void loadInterFailed();

    void loadedInterAds();

    void afterInterstitialIsClosed(String s);
}
