package complex;

import java.lang.reflect.Field;

/** Reads a private field, looked up through the owner's class and its superclasses. */
public class Fields {
	public static Object Get(Object owner, String name) throws Exception {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
			}
		}
		throw new NoSuchFieldException(name);
	}
}
