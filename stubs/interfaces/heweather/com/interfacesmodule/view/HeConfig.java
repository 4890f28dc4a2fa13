// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule.view.HeConfig): keeps the
// account id and key. No weather server is reached with them here.
package interfaces.heweather.com.interfacesmodule.view;

public class HeConfig {

    static String userId;
    static String key;
    static boolean freeServerNode;

    public static void init(String userId, String key) {
        HeConfig.userId = userId;
        HeConfig.key = key;
    }

    public static void switchToFreeServerNode() {
        freeServerNode = true;
    }
}
