package DraneZo;

/**
 * The database session a replication table works in; the status table only carries it.
 */
class DbSession {
}
