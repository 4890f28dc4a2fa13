// Stand-in for the HeWeather SDK (interfaces.heweather.com.interfacesmodule.bean.basic.Basic): the
// place a weather answer is for.
package interfaces.heweather.com.interfacesmodule.bean.basic;

public class Basic {

    private String location;
    private String cid;

    public String getLocation() {
        return location;
    }

    public String getCid() {
        return cid;
    }
}
