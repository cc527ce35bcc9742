package DraneZo;

/* where messages of a connection go */
public interface Log {
	void log(int level, LogCategory category, String format, Object... args);
}
