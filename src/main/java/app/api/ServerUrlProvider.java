package app.api;

/**
 * The app's server. Its base URL is the system property "app.server_url", by default
 * http://localhost:8080/, and may be set on baseUrl.
 */
public class ServerUrlProvider {
    public static ServerUrlProvider instance;
    public String baseUrl = System.getProperty("app.server_url", "http://localhost:8080/");

    public static ServerUrlProvider getInstance() {
        if (instance == null) {
            instance = new ServerUrlProvider();
        }
        return instance;
    }

    public String getAdLogUrl() {
        return baseUrl + "ad/log";
    }

    public String getAdStateUrl() {
        return baseUrl + "ad/state";
    }
}
