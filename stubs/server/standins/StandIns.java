package standins;

/**
 * The stand-in servers that the app talks to, each on the loopback address that stubs/hosts gives
 * its host names. Tests start the ones they need; main starts them all for the README's run command.
 */
public final class StandIns {
    private static boolean sStarted;

    private StandIns() {
    }

    public static synchronized void startAll() throws Exception {
        if (sStarted) {
            return;
        }
        // server domains (127.0.1.x)
        DomainConfigServer.start();

        // analytics (127.0.2.x)
        Collector.start(); AgnesConfig.start(); AgnesReport.start();

        // call server (127.0.3.x)
        CallServer.start();

        // push (127.0.4.x)
        PushServer.start();

        // sign-in (127.0.5.x)
        SignInServer.start();

        // contact sync (127.0.6.x)
        SyncServer.start();

        // update, feedback, avatar upload, phone lookup (127.0.7.x)
        OtaServer.start();
        FeedbackServer.start();
        AvatarServer.start();
        PhoneLookupServer.start();

        sStarted = true;
    }

    public static void main(String[] args) throws Exception {
        startAll();
        System.out.println("stand-ins up");
        Thread.currentThread().join();
    }
}
