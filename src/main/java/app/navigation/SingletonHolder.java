package app.navigation;

/**
 * Holds no state; INSTANCE is one shared object of it.
 */
public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();

    /**
     * An entry QR code built on the device from the member's id and the time, with no server call
     * (ApiCallAdapter2's local case).
     */
    @SuppressWarnings("unchecked")
    public final io.reactivex.Single<com.talsatro.nortevan.data.GenerateQrCodeResponse> generateEmergencyQrCode(long id, java.time.Instant now, boolean withLineBreak) {
        return (io.reactivex.Single<com.talsatro.nortevan.data.GenerateQrCodeResponse>) new app.output.ApiCallAdapter2(
                3, this, SingletonHolder.class, "generateEmergencyQrCode",
                "generateEmergencyQrCode(JLjava/time/Instant;Z)Lio/reactivex/Single;", 0, 5).invoke(id, now, withLineBreak);
    }
}
