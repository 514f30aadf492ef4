// Stand-in for androidx.room:room-rxjava2 (not served at the Room 2.2 API on this machine): only the
// members this app calls.
package androidx.room;

/**
 * Thrown by a DAO's Single query when the query finds no row.
 */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
