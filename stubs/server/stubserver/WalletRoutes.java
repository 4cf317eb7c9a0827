/*
 * Part of the API server replacement (see ApiServer): bank cards, withdrawals, bills (fund flow), recharge records.
 */
package stubserver;

final class WalletRoutes {

    private WalletRoutes() {
    }

    static void register(ApiServer s) {
    }
}
