package DraneZo;

/**
 * 值读取器接口，方便对关联数据的读取
 */
public interface ValueLoader {
	/**
	 * 读取引用关系对应的实体
	 * @param session 数据库会话
	 * @param load 读取方式
	 * @param rel 关联的字段名
	 * @return 实体对象的缓存
	 */
	EntityCache load(DbSession session, int load, String rel) throws Exception;

	/**
	 * 读取引用关系对应的实体
	 * @param session 数据库会话
	 * @param query 查询指令
	 * @return 实体对象的缓存
	 */
	EntityCache loadByQuery(DbSession session, Query query) throws Exception;
}
