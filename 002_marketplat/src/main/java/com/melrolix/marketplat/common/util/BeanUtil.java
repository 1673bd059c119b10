/*
 * Reflection helpers that read and write JavaBean-style objects through public get/set methods or
 * declared fields, convert beans to and from ordered maps, and slice, merge and filter arrays and
 * collections. Values going into setters or fields pass through strToObj, which parses a value's
 * string form into the target type. The lookup helpers (getUsableMethod, getUsableField,
 * getGetMethod, getSetMethod) turn any failure, and Object.class, into null, and most callers then
 * skip that step silently instead of throwing. Field names come only from fields declared on the
 * object's own runtime class, so inherited fields are not seen by the map conversions or by setter
 * lookup. The class has no fields; every method is static.
 */
package com.melrolix.marketplat.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.ConvertUtils;

@SuppressWarnings({ "unchecked", "rawtypes" })
public abstract class BeanUtil extends BeanUtils {

	public BeanUtil() {}

	// Looks up a public no-argument method by name; when none exists the lookup gives null and
	// nothing is invoked.
	public static void execBeanMethod(Object obj, String methodName) throws Exception {
		doBeanMethod(obj, getUsableMethod(obj.getClass(), methodName));
	}

	// A null method is a no-op; exceptions from invoke, including InvocationTargetException
	// wrapping the method's own failure, reach the caller.
	public static void doBeanMethod(Object obj, Method m) throws Exception {
		try {
			if(m != null) {
				m.setAccessible(true);
				m.invoke(obj);
			}
		} catch (Exception ex) {
			throw ex;
		}
	}

	// Invokes with a null receiver, so the method must be static or invoke throws
	// NullPointerException.
	public static void doStaticMethod(Method m) throws Exception {
		try {
			if(m != null) {
				m.setAccessible(true);
				m.invoke(null);
			}
		} catch (Exception ex) {
			throw ex;
		}
	}

	public static void doStaticMethod(Class<?> clazz, String methodName) throws Exception {
		Method _m = null;

		try {
			_m = getUsableMethod(clazz, methodName);
			if(_m != null)
				doStaticMethod(_m);
		} catch (Exception ex) {
			throw ex;
		}
	}

	// Runs every public no-argument method whose name starts with the prefix. Class.getMethods
	// returns methods in no particular order, so the calls have no guaranteed sequence. A matching
	// method that takes parameters makes invoke throw.
	public static void doStMethodByPref(Class<?> clazz, String prefix) throws Exception {
		Method[] _ms = null;

		try {
			_ms = getBeanMethodByPref(clazz, prefix);
			if(_ms != null) {
				for(Method _m : _ms)
					doStaticMethod(_m);
			}
		} catch (Exception ex) {
			throw ex;
		}
	}

	// Invokes each public method of the object's class whose name starts with the prefix, passing
	// no arguments. The first method that throws stops the loop, and the remaining methods are not
	// called.
	public static void doBeanMethod(Object obj, String prefix) throws Exception {
		Method[] _ms = null;

		try {
			_ms = getBeanMethodByPref(obj.getClass(), prefix);
			if(_ms != null) {
				for(Method _m : _ms) {
					_m.setAccessible(true);
					_m.invoke(obj);
				}
			}
		} catch (Exception ex) {
			throw ex;
		}
	}

	// Converts each bean with beanToMap and skips beans whose map StringUtil.formatNULL rejects,
	// so output positions need not match input positions. The result is null when formatNULL
	// rejects the input list.
	public static List<Map<String, Object>> beansToList(List<?> beanList) {
		List<Map<String, Object>> _tmpList = null;
		Map<String, Object> _map = null;

		if(StringUtil.formatNULL(beanList) != null) {
			_tmpList = new ArrayList<Map<String,Object>>();

			for(Object _obj : beanList) {
				_map = beanToMap(_obj);
				if(StringUtil.formatNULL(_map) != null)
					_tmpList.add(_map);
			}

			beanList = null;
		}

		return _tmpList;
	}

	// Builds an insertion-ordered map from field name to getter result, in getDeclaredFields
	// order. A field with no matching public getX method, or whose getter returns null, is left
	// out. Any exception makes the whole result null rather than partial.
	public static Map<String, Object> beanToMap(Object obj) {
		List<String> _list = null;
		Map<String, Object> _map = null;
		Object _obj = null;

		if(obj != null) {
			try {
				_list = getUsFieldNames(obj.getClass());
				if(StringUtil.formatNULL(_list) != null) {
					_map = new LinkedHashMap<String, Object>();
					for(String _name : _list) {
						if(StringUtil.formatNULL(_name) != null) {
							_obj = doGetMethod(obj, _name);
							if(_obj != null)
								_map.put(_name, _obj);
						}
					}
				}
			}	catch (Exception ex) {
				_map = null;
			}
		}

		return _map;
	}

	// Fills existing beans in place: dataList entry i is written into objList.get(i), so objList
	// must hold at least as many entries as dataList or get throws. A null bean is left unfilled
	// and skipped.
	public static List<?> listToBeans(List<?> objList, List<Map<String, Object>> dataList) throws Exception {
		Object _obj = null;
		List<Object> _tmpList = null;

		if(StringUtil.formatNULL(dataList) != null) {
			_tmpList = new ArrayList<Object>();
			int s = dataList.size();
			for(int i=0;i<s;i++) {
				_obj = mapToBean(objList.get(i), dataList.get(i));
				if(_obj != null)
					_tmpList.add(_obj);
			}

			objList = null;
			dataList = null;
		}

		return _tmpList;
	}

	// Writes each map entry through its setter and returns the same bean instance it was given.
	public static Object mapToBean(Object bean, Map<String, Object> map) throws Exception {
			doSetMethod(bean, map);
			map = null;

		return bean;
	}

	// Unlike beanToMap, a field whose getter is missing or returns null is still put with a null
	// value, so every non-null requested name appears as a key.
	public static Map<?, ?> doGetMethod(Object obj, String[] fieldNames) {
		Map<String, Object> _map = null;
		String fieldName = null;

		if(obj != null && fieldNames != null) {
			try {
				_map = new LinkedHashMap<String, Object>();

				int len = fieldNames.length;
				for(int i=0;i<len;i++) {
					fieldName = fieldNames[i];
					if(fieldName != null)
						_map.put(fieldName, doGetMethod(obj, fieldName));
				}
			} catch (Exception ex) {
				_map = null;
			}
		}

		return _map;
	}

	// Each list element is cast to String, so a non-String element throws ClassCastException,
	// which is caught and gives a null map.
	public static Map<String, Object> doGetMethod(Object obj, List<?> fieldList) {
		Map<String, Object> _map = null;
		String fieldName = null;

		if(obj != null && fieldList != null) {
			try {
				_map = new LinkedHashMap<String, Object>();

				for(Object obj1 : fieldList) {
					fieldName = (String)obj1;
					if(StringUtil.formatNULL(fieldName) != null)
						_map.put(fieldName, doGetMethod(obj, fieldName));
				}
			} catch (Exception ex) {
				_map = null;
			} finally {
				fieldList = null;
			}
		}

		return _map;
	}

	// obj must not be null, because getClass is called before any check.
	public static Object doGetMethod(Object obj, String fieldName) {
		return doGet(obj, getGetMethod(obj.getClass(), fieldName));
	}

	// Any failure in the getter, including an exception it throws itself, is swallowed and read as
	// null.
	public static Object doGet(Object obj, Method m) {
		Object o = null;

		if(obj != null && m != null) {
			try {
				m.setAccessible(true);
				o = m.invoke(obj);
			} catch (Exception ex) {
				o = null;
			}
		}

		return o;
	}

	// Entries are applied in the map's iteration order; the first failing setter stops the loop
	// and the remaining entries are not set.
	public static void doSetMethod(Object obj, Map<String, Object> map) throws Exception {
		if(StringUtil.formatNULL(map) != null) {
			try {
				for(Map.Entry<String, Object> entry : map.entrySet())
					doSetMethod(obj, entry.getKey(), entry.getValue());
			} catch (Exception ex) {
				throw ex;
			} finally {
				map = null;
			}
		}
	}

	// The value is first parsed to the setter's parameter type by strToObj; for example "12" bound
	// for an int field becomes 12. A field with no matching setter is skipped without error.
	public static void doSetMethod(Object obj, String fieldName, Object value) throws Exception {
		Method m = null;

		try {
			if(obj != null) {
				m = getSetMethod(obj.getClass(), fieldName);
				if(m != null) {
					m.setAccessible(true);
					value = strToObj(m.getParameterTypes()[0], value);
					m.invoke(obj, value);
				}
			}
		} catch (Exception ex) {
			throw ex;
		}
	}

	// Needs a public no-argument constructor; the fresh instance is discarded after its
	// "set"-prefixed methods have run.
	public static void doSetMethod(Class<?> clazz) throws Exception {
		doBeanMethod(clazz.newInstance(), "set");
	}

	public static void doGetMethod(Class<?> clazz) throws Exception {
		doBeanMethod(clazz.newInstance(), "get");
	}

	public static void doLoadMethod(Class<?> clazz) throws Exception {
		doBeanMethod(clazz.newInstance(), "load");
	}

	public static void doStatSetMethod(Class<?> clazz) throws Exception {
		doStMethodByPref(clazz, "set");
	}

	public static void doStatGetMethod(Class<?> clazz) throws Exception {
		doStMethodByPref(clazz, "get");
	}

	public static void doStatLoadMethod(Class<?> clazz) throws Exception {
		doStMethodByPref(clazz, "load");
	}

	// Same conversion as doSetMethod, but the caller supplies the method, which must take at least
	// one parameter; only the first parameter's type drives the conversion.
	public static void doSet(Object obj, Method m, Object value) throws Exception {
		try {
			if(obj != null && m != null) {
				m.setAccessible(true);
				value = strToObj(m.getParameterTypes()[0], value);
				m.invoke(obj, value);
			}
		} catch (Exception ex) {
			throw ex;
		}
	}

	public static void doSet(Object obj, String methodName, Class<?> parameType, Object value) throws Exception {
			doSet(obj, methodName, new Class[]{parameType}, new Object[]{value});
		}

	// No conversion happens here, so each value must already match the exact public signature
	// found by getMethod. A missing method is skipped silently.
	public static void doSet(Object obj, String methodName, Class<?>[] parameTypes, Object[] valueObjs) throws Exception {
		Method m = null;

		try {
			m = getUsableMethod(obj.getClass(), methodName, parameTypes);
			if(m != null) {
				m.setAccessible(true);
				m.invoke(obj, valueObjs);
			}
		} catch (Exception ex) {
			throw ex;
		}
	}

	// Parameter order follows the map's iteration order, so callers need an ordered map such as
	// LinkedHashMap for multi-argument setters. Each key is a type, so one type can appear only
	// once in the signature.
	public static void doSet(Object obj, String methodName, Map<Class<?>, Object> parameMap) throws Exception {
		int _index = 0;

		if(StringUtil.formatNULL(parameMap) != null) {
			int _length = parameMap.size();
			Class[] _parameTypes = new Class[_length];
			Object[] _valueObjs = new Object[_length];

			try {
				for(Map.Entry<Class<?>, Object> _entry : parameMap.entrySet()) {
					_parameTypes[_index] = _entry.getKey();
					_valueObjs[_index] = _entry.getValue();
					_index++;
				}

				doSet(obj, methodName, _parameTypes, _valueObjs);
			} catch (Exception ex) {
				throw ex;
			} finally {
				parameMap = null;
			}
		}
	}

	// Only the "get" prefix is tried; a getter named with "is" is not found and gives null.
	public static Method getGetMethod(Class<?> clazz, String fieldName) {
		Method method = null;

		if(clazz == null)
			return null;

		try {
			method = getUsableMethod(clazz, new StringBuilder("get").append(StringUtil.firstUpperCase(fieldName)).toString());
		} catch (Exception ex) {
			method = null;
		}

		return method;
	}

	// The field must be declared on clazz itself (getDeclaredField), and the setter must be public
	// and take exactly that field's type. For field "price" of type double it looks for
	// setPrice(double). An inherited field, or an overload with another type, yields null.
	public static Method getSetMethod(Class<?> clazz, String fieldName) throws Exception {
		Method method = null;
		StringBuilder sbd = null;
		Class[] pclass = null;
		Field _field = null;

		if(clazz == null)
			return null;

		try {
			_field = getUsableField(clazz, fieldName);
			if(_field != null) {
				sbd = new StringBuilder();
				sbd.append("set").append(StringUtil.firstUpperCase(fieldName));
				pclass = new Class[1];
				pclass[0] = _field.getType();
	
				method = getUsableMethod(clazz, sbd.toString(), pclass);
			}
		} catch (Exception ex) {
			method = null;
		}

		return method;
	}

	// getMethod finds public methods, inherited ones included. A null class throws inside the try
	// and also yields null.
	public static Method getUsableMethod(Class<?> clazz, String methodName, Class<?>[] paramTypes) {
		try {
			if(clazz == Object.class)
				return null;
			return clazz.getMethod(methodName, paramTypes);
		} catch (Exception e) {
			return null;
		}
	}

	public static Method getUsableMethod(Class<?> clazz, String methodName) {
		try {
			if(clazz == Object.class)
				return null;
			return clazz.getMethod(methodName);
		} catch (Exception e) {
			return null;
		}
	}

	public static Method[] getSetMethods(Class<?> clazz) {
		return getBeanMethodByPref(clazz, "set");
	}

	public static Method[] getGetMethods(Class<?> clazz) {
		return getBeanMethodByPref(clazz, "get");
	}

	// Keeps methods whose name starts with the prefix. An empty match list goes through toMethod,
	// which gives null when StringUtil.formatNULL rejects it.
	public static Method[] getBeanMethodByPref(Class<?> clazz, String prefix) {
		List<Method> _list = null;
		Method[] _ms = getUsableMethods(clazz);

		if(_ms != null) {
			_list = new LinkedList<Method>();
			int len = _ms.length;
			for(int i=0;i<len;i++) {
				if(_ms[i].getName().startsWith(prefix))
					_list.add(_ms[i]);
			}
			_ms = toMethod(_list);
		}

		return _ms;
	}

	public static Method[] getBeanMethodBySuff(Class<?> clazz, String suffix) {
		List<Method> _list = null;
		Method[] _ms = getUsableMethods(clazz);

		if(_ms != null) {
			_list = new LinkedList<Method>();
			int len = _ms.length;
			for(int i=0;i<len;i++) {
				if(_ms[i].getName().endsWith(suffix))
					_list.add(_ms[i]);
			}
			_ms = toMethod(_list);
		}

		return _ms;
	}

	// Object.class yields null, so every prefix or suffix search on Object finds nothing.
	public static Method[] getUsableMethods(Class<?> clazz) {
		try {
			if(clazz == Object.class)
				return null;

			return clazz.getMethods();
		} catch (Exception e) {
			return null;
		}
	}

	// Only fields declared on this class, of any visibility, are found; superclass fields give
	// null.
	public static Field getUsableField(Class<?> clazz, String fieldName) {
		try {
			if(clazz == Object.class)
				return null;

			return clazz.getDeclaredField(fieldName);
		} catch (Exception e) {
			return null;
		}
	}

	// Throws NullPointerException when the field is not declared on clazz; the two name helpers
	// below catch that and return null.
	public static Class<?> getFieldType(Class<?> clazz, String fieldName) {
		return getUsableField(clazz, fieldName).getType();
	}

	public static String getFieldTypeName(Class<?> clazz, String fieldName) {
		try {
			return getFieldType(clazz, fieldName).getName();
		} catch (Exception e) {
			return null;
		}
	}

	public static String getFieldTypeSimpleName(Class<?> clazz, String fieldName) {
		try {
			return getFieldType(clazz, fieldName).getSimpleName();
		} catch(Exception e) {
			return null;
		}
	}

	public static Field[] getUsableFields(Class<?> clazz) {
		try {
			if(clazz == Object.class)
				return null;

			return clazz.getDeclaredFields();
		} catch (Exception e) {
			return null;
		}
	}

	// Names come from getDeclaredFields, so static fields and private fields of the class itself
	// are included, and superclass fields are not.
	public static List<String> getUsFieldNames(Class<?> clazz) {
		List<String> _list = null;
		Field[] _fields = getUsableFields(clazz);

		if(_fields != null) {
			_list = new LinkedList<String>();
			for(Field _f : _fields)
				_list.add(_f.getName());
		}

		return _list;
	}

	public static Field[] getBeanFields(Class<?> clazz, String prefix) {
		List<Field> _list = null;
		Field[] _fs = getUsableFields(clazz);

		if(_fs != null) {
			_list = new LinkedList<Field>();
			int len = _fs.length;
			for(int i=0;i<len;i++) {
				if(_fs[i].getName().startsWith(prefix))
					_list.add(_fs[i]);
			}
			_fs = toField(_list);
		}

		return _fs;
	}

	// Writes the declared field directly, bypassing any setter, after strToObj conversion; a
	// missing field is ignored. Parse errors and access errors propagate.
	public static void setFieldValue(Object obj, String fieldName, Object value) throws Exception {
		Field field = null;

		if(obj != null) {
			try {
				field = getUsableField(obj.getClass(), fieldName);
				if(field != null) {
					field.setAccessible(true);
					field.set(obj, strToObj(field.getType(), value));
				}
			} catch (IllegalArgumentException iaex) {
				throw iaex;
			}
		}
	}

	// Reads the declared field directly; a missing field, null object or access error all give
	// null.
	public static Object getFieldValue(Object obj, String fieldName) {
		try {
			Field _field = getUsableField(obj.getClass(), fieldName);
			_field.setAccessible(true);
			return _field.get(obj);
		} catch (Exception e) {
			return null;
		}
	}

	public static Object strToObj(Class<?> clazzType, Object obj) {
		String _typeName;
		String _value;

		if(clazzType == null || obj == null)
			return obj;

		// Types are matched by simple name, so any class named Date goes through DateTimeUtil.
		// Every other unlisted type is converted from String.valueOf(obj) by ConvertUtils.
		// Unparsable numbers of the listed types throw NumberFormatException.
		_typeName = clazzType.getSimpleName();
		_value = String.valueOf(obj);

		// For example, value 42L bound for an Integer field becomes "42" and then 42.
		if("Integer".equals(_typeName) || "int".equals(_typeName))
			obj = Integer.parseInt(_value);
		else if("Date".equals(_typeName))
			obj = DateTimeUtil.formatStrDateTime(_value);
		else if("Double".equals(_typeName) || "double".equals(_typeName))
			obj = Double.parseDouble(_value);
		else if("Float".equals(_typeName) || "float".equals(_typeName))
			obj = Float.parseFloat(_value);
		else if("Long".equals(_typeName) || "long".equals(_typeName))
			obj = Long.parseLong(_value);
		else
			obj = ConvertUtils.convert(_value, clazzType);

		return obj;
	}

	// Elements keep array order; null entries in the array are kept.
	public static List toList(String[] strs) {
		List<String> _list = null;

		if(StringUtil.formatNULL(strs) != null) {
			_list = new LinkedList<String>();
			for(String _str : strs)
				_list.add(_str);
		}

		return _list;
	}

	// Compares srcValue with the string form of each getter result, so only a String srcValue can
	// match; a null getter result compares as "null". Every matching field is then set to
	// destValue through its setter.
	public static void swapsValue(Object obj, Object srcValue, Object destValue) throws Exception {
		List<String> _list = null;

		if(srcValue != null) {
			try {
				_list = getUsFieldNames(obj.getClass());
				if(StringUtil.formatNULL(_list) != null) {
					for(String _name : _list) {
						if(srcValue.equals(String.valueOf(doGetMethod(obj, _name))))
							doSetMethod(obj, _name, destValue);
					}
				}
			} catch (Exception e) {
				throw e;
			}
		}
	}

	// appendValue is the key and appendField the source field of the extra entry. With
	// appendPrefix the extra entry comes first and each bean is kept even when its mapped fields
	// give nothing; otherwise the entry is added last and beans whose mapped result formatNULL
	// rejects are skipped.
	public static List<?> getSwapsValues(boolean appendPrefix, List<?> srcBeanList, Map<String, String> destFieldMap, String appendField, String appendValue) {
		List<Map<Object, Object>> _newFieldList = null;
		Map<Object, Object> _map = null;
		Map<Object, Object> _map2 = null;

		if(StringUtil.formatNULL(srcBeanList) != null && appendValue != null) {
			_newFieldList = new LinkedList<Map<Object, Object>>();

			for(Object _obj : srcBeanList) {
				if(appendPrefix) {
					_map = new LinkedHashMap<Object, Object>();

					_map.put(appendValue, getFieldValue(_obj, appendField));
					_map2 = getSwapsValues(_obj, destFieldMap);
					if(StringUtil.formatNULL(_map2) != null)
						_map.putAll(_map2);
	
					_newFieldList.add(_map);
				} else {
					_map = getSwapsValues(_obj, destFieldMap);
					if(StringUtil.formatNULL(_map) != null) {
						_map.put(appendValue, getFieldValue(_obj, appendField));
						_newFieldList.add(_map);
					}
				}
			}
		}

		return _newFieldList;
	}

	public static List getSwapsValues(List srcBeanList, Map<String, String> destFieldMap, String appendField, String appendValue) {
		List<Map> _newFieldList = null;
		Map _map = null;

		if(StringUtil.formatNULL(srcBeanList) != null && appendValue != null) {
			_newFieldList = new LinkedList<Map>();
			for(Object _obj : srcBeanList) {
				_map = getSwapsValues(_obj, destFieldMap);
				if(StringUtil.formatNULL(_map) != null) {
					_map.put(appendValue, getFieldValue(_obj, appendField));
					_newFieldList.add(_map);
				}
			}
		}

		return _newFieldList;
	}

	// With appendPrefix true the two maps are passed swapped, so appendDestMap's entries come
	// first in each LinkedHashMap and the bean is dropped when appendDestMap's result is rejected.
	public static List getSwapsValues(boolean appendPrefix, List srcBeanList, Map<String, String> destFieldMap, Map<String, String> appendDestMap) {
		return appendPrefix ? getSwapsValues(srcBeanList, (Map<String, String>)appendDestMap, (Map<String, String>)destFieldMap) : getSwapsValues(srcBeanList, (Map<String, String>)destFieldMap, (Map<String, String>)appendDestMap);
	}

	// A bean is kept only if its destFieldMap result passes StringUtil.formatNULL; appendDestMap
	// entries are merged after and overwrite keys shared with it.
	public static List getSwapsValues(List srcBeanList, Map<String, String> destFieldMap, Map<String, String> appendDestMap) {
		List<Map> _newFieldList = null;
		Map _map = null;
		Map _map2 = null;

		if(StringUtil.formatNULL(srcBeanList) != null) {
			_newFieldList = new LinkedList<Map>();
			for(Object _obj : srcBeanList) {
				_map = getSwapsValues(_obj, destFieldMap);
				if(StringUtil.formatNULL(_map) != null) {
					_map2 = getSwapsValues(_obj, appendDestMap);
					if(StringUtil.formatNULL(_map2) != null)
						_map.putAll(_map2);
					_newFieldList.add(_map);
				}
			}
		}

		return _newFieldList;
	}

	public static List<?> getSwapsValues(List<?> srcBeanList, Map<String, String> destFieldMap) {
		List<Map> _newFieldList = null;
		Map _map = null;

		if(StringUtil.formatNULL(srcBeanList) != null) {
			_newFieldList = new LinkedList<Map>();
			for(Object _obj : srcBeanList) {
				_map = getSwapsValues(_obj, destFieldMap);
				if(StringUtil.formatNULL(_map) != null)
					_newFieldList.add(_map);
			}
		}

		return _newFieldList;
	}

	// Keys of destFieldMap are source field names and values are the output keys; for
	// {"code":"id"} on a bean whose code field holds "abc", the result is {"id":"abc"}. Entries
	// with a rejected output key are skipped, and a missing field gives a null value.
	public static Map getSwapsValues(Object srcBean, Map<String, String> destFieldMap) {
		Map<String, Object> _newFieldMap = null;
		String _fieldName = null;
		String _newKey = null;

		if(srcBean != null && StringUtil.formatNULL(destFieldMap) != null) {
			_newFieldMap = new LinkedHashMap<String, Object>();
			for(Map.Entry<String, String> entry : destFieldMap.entrySet()) {
				if(entry != null) {
					_fieldName = entry.getKey();
					_newKey = entry.getValue();
					if(StringUtil.formatNULL(_newKey) != null)
						_newFieldMap.put(_newKey, getFieldValue(srcBean, _fieldName));
				}
			}
		}

		return _newFieldMap;
	}

	public static List getSwapsValues(List srcBeanList, List<String> destFieldList) {
		List<Map> _newFieldList = null;
		Map _map = null;

		if(StringUtil.formatNULL(srcBeanList) != null) {
			_newFieldList = new LinkedList<Map>();
			for(Object _obj : srcBeanList) {
				_map = getSwapsValues(_obj, destFieldList);
				if(StringUtil.formatNULL(_map) != null)
					_newFieldList.add(_map);
			}
		}

		return _newFieldList;
	}

	// Keeps each field's own name as the key, reading the declared field directly rather than
	// through a getter.
	public static Map getSwapsValues(Object srcBean, List<String> destFieldList) {
		Map<String, Object> _newFieldMap = null;

		if(srcBean != null && StringUtil.formatNULL(destFieldList) != null) {
			_newFieldMap = new LinkedHashMap<String, Object>();
			for(String _fieldName : destFieldList) {
				if(StringUtil.formatNULL(_fieldName) != null)
					_newFieldMap.put(_fieldName, getFieldValue(srcBean, _fieldName));
			}
		}

		return _newFieldMap;
	}

	// Each row becomes one new instance of clazz through getEntity; null rows are skipped and the
	// first failure aborts the whole list.
	public static List getEntityList(Class clazz, String[] attrs, List<Object[]> list) throws Exception {
		List<Object> _newList = null;
		Object _obj = null;

		if(StringUtil.formatNULL(list) != null && attrs != null && clazz != null) {
			_newList = new LinkedList<Object>();
			for(Object[] _objs : list) {
				if(_objs != null) {
					try {
						_obj = getEntity(clazz, attrs, _objs);
						if(_obj != null)
							_newList.add(_obj);
					} catch (Exception e) {
						throw e;
					}
				}
			}
		}

		return _newList;
	}

	// fields[i] is set from values[i] through doSetMethod, so values must be at least as long as
	// fields, and clazz needs a public no-argument constructor.
	public static Object getEntity(Class clazz, String[] fields, Object[] values) throws Exception {
		Object _obj = null;

		if(values != null && fields != null && clazz != null) {
			try {
				_obj = clazz.newInstance();

				int len = fields.length;
				for(int i=0;i<len;i++)
					doSetMethod(_obj, fields[i], values[i]);
			} catch (Exception e) {
				throw e;
			}
		}

		return _obj;
	}

	// Positions follow the map's key iteration order and toIndex is clamped to the size; with four
	// keys, subMap(1, 9, map) keeps keys 2 to 4. A fromIndex larger than the size makes subList
	// throw.
	public static Map subMap(int fromIndex, int toIndex, Map<Object, Object> map) {
		Map<Object, Object> _newMap = null;

		if(StringUtil.formatNULL(map) == null || fromIndex < 0 || toIndex < 0 || fromIndex > toIndex)
			return map;

		_newMap = new LinkedHashMap<Object, Object>();
		toIndex = toIndex <= map.size() ? toIndex : map.size();

		List _list = toList((Collection)map.keySet()).subList(fromIndex, toIndex);
		for(Object _obj : _list)
			_newMap.put(_obj, map.get(_obj));

		return _newMap;
	}

	// Positions come from the input set's iteration order, but the result is a TreeSet, so
	// elements must be mutually Comparable and come back in sorted order.
	public static Set subSet(int fromIndex, int toIndex, Set set) {
		Set<Object> _newSet = null;

		if(StringUtil.formatNULL(set) == null || fromIndex < 0 || toIndex < 0 || fromIndex > toIndex)
			return set;

		_newSet = new TreeSet<Object>();
		toIndex = toIndex <= set.size() ? toIndex : set.size();

		List _list = toList(set).subList(fromIndex, toIndex);
		for(Object _obj : _list)
			_newSet.add(_obj);

		return _newSet;
	}

	// toIndex is clamped to the length: subArray(1, 10, four items) gives a length-3 array holding
	// items 1 to 3. The result keeps the runtime type for the listed wrapper and String arrays,
	// otherwise Object[]. A fromIndex past the length makes the array size negative and throws
	// NegativeArraySizeException.
	public static Object[] subArray(int fromIndex, int toIndex, Object[] objs) {
		Object[] _newObjs = null;
		int _len = 0;
		int _index = 0;

		if(objs == null || fromIndex < 0 || toIndex < 0 || fromIndex > toIndex)
			return objs;

		_len = toIndex <= objs.length ? toIndex : objs.length;

		if ( objs instanceof String []) {
			_newObjs = new String [_len - fromIndex];
		} else if ( objs instanceof Integer []) {
			_newObjs = new Integer [_len - fromIndex];
		} else if ( objs instanceof Double []) {
			_newObjs = new Double [_len - fromIndex];
		} else if ( objs instanceof Float []) {
			_newObjs = new Float [_len - fromIndex];
		} else if ( objs instanceof Long []) {
			_newObjs = new Long [_len - fromIndex];
		} else if ( objs instanceof Character []) {
			_newObjs = new Character [_len - fromIndex];
		} else {
			_newObjs = new Object [_len - fromIndex];
		}

		for(int i=fromIndex;i<_len;i++) {
			_newObjs[_index] = objs[i];
			_index++;
		}

		return _newObjs;
	}

	// Joins with ", " as in "a, b"; every bracket is removed, including brackets inside elements,
	// and a null array gives "null".
	public static String toString(String[] strs) {
		String _str = Arrays.toString(strs);
		_str = _str.replace("[", "");
		return _str.replace("]", "");
	}

	// Copies array, then appends subArray after its last element; ["a","b"] and ["c"] give
	// ["a","b","c"]. A null argument returns array unchanged.
	public static String[] mergeArray(String[] array, String[] subArray) {
		int _index = 0;
		String[] _newArray = null;
		String _str = null;

		if(array == null || subArray == null)
			return array;

		_newArray = new String[array.length + subArray.length];
		int len = array.length;
		for(int i=0;i<len;i++) {
			_str = array[i];
			if(i == len-1) {
				_newArray[_index] = _str;

				int jlen = subArray.length;
				for(int j=0;j<jlen;j++) {
					_index++;
					_newArray[_index] = subArray[j];
				}

				return _newArray;
			} else {
				_newArray[_index] = _str;
				_index++;
			}
		}

		// an empty first array gives the second
		return subArray;
	}

	// Arguments are source then destination, the reverse of BeanUtils.copyProperties(dest, orig).
	public static void copyValues(Object srcObj, Object destObj) throws Exception {
		copyProperties(destObj, srcObj);
	}

	public static List toList(Collection coll) {
		List<Object> _list = null;
		Iterator iter = null;

		if(StringUtil.formatNULL(coll) != null) {
			_list = new LinkedList<Object>();
			iter = coll.iterator();

			while(iter.hasNext())
				_list.add(iter.next());
		}

		return _list;
	}

	// A HashSet drops duplicates and array order.
	public static Set<Object> toSet(Object[] objs) {
		Set<Object> _set = null;

		if(objs != null) {
			_set = new HashSet<Object>();
			for(Object _obj : objs)
				_set.add(_obj);
		}

		return _set;
	}

	// The array is sized from coll.size() before iterating, so the collection must not change
	// during the copy.
	public static Object[] toArray(Collection coll) {
		Object[] objs = null;
		Iterator iter = null;
		int i = 0;

		if(StringUtil.formatNULL(coll) != null) {
			objs = new Object[coll.size()];
			iter = coll.iterator();

			while(iter.hasNext()) {
				objs[i] = iter.next();
				i++;
			}
		}

		return objs;
	}

	public static Method[] toMethod(Collection<Method> coll) {
		Method[] _tmps = null;
		Iterator<Method> iter = null;
		int i = 0;

		if(StringUtil.formatNULL(coll) != null) {
			_tmps = new Method[coll.size()];
			iter = coll.iterator();

			while(iter.hasNext()) {
				_tmps[i] = iter.next();
				i++;
			}
		}

		return _tmps;
	}

	public static Field[] toField(Collection<Field> coll) {
		Field[] _tmps = null;
		Iterator<Field> iter = null;
		int i = 0;

		if(StringUtil.formatNULL(coll) != null) {
			_tmps = new Field[coll.size()];
			iter = coll.iterator();

			while(iter.hasNext()) {
				_tmps[i] = iter.next();
				i++;
			}
		}

		return _tmps;
	}

	// Each element is cast, so a non-String element throws ClassCastException.
	public static String[] toStrArray(Collection coll) {
		String[] array = null;
		Object[] objs = toArray(coll);
		int len = 0;

		if(objs != null) {
			array = new String[objs.length];

			len = objs.length;
			for(int i=0;i<len;i++)
				array[i] = (String)objs[i];
		}

		return array;
	}

	// Drops every element equal to rmflag and also every null element.
	public static String[] removeArray(String rmflag, String[] array) {
		String[] _temps = null;
		String temp = null;
		List<String> tempList = null;

		if(array != null) {
			tempList = new LinkedList<String>();
			int len = array.length;
			for(int i=0;i<len;i++) {
				temp = array[i];
				if(temp != null && !temp.equals(rmflag))
					tempList.add(temp);
			}

			_temps = toStrArray(tempList);
		}

		return _temps;
	}

	// Only the element at rmIndex is dropped; an index outside the array keeps all elements.
	public static String[] removeArray(int rmIndex, String[] array) {
		String[] _temps = null;
		List<String> tempList = null;

		if(array != null) {
			tempList = new LinkedList<String>();
			int len = array.length;
			for(int i=0;i<len;i++) {
				if(i != rmIndex)
					tempList.add(array[i]);
			}

			_temps = toStrArray(tempList);
		}

		return _temps;
	}

	// Keeps only elements that StringUtil.formatNULL accepts, each trimmed.
	public static String[] clearNullArray(String[] array) {
		String[] _temps = null;
		String temp = null;
		List<String> tempList = null;

		if(array != null) {
			tempList = new LinkedList<String>();
			int len = array.length;
			for(int i=0;i<len;i++) {
				temp = array[i];
				if(StringUtil.formatNULL(temp) != null)
					tempList.add(temp.trim());
			}

			_temps = toStrArray(tempList);
		}

		return _temps;
	}

	public static Object[] clearArray(Object[] array) {
		Object[] _temps = null;
		List<Object> tempList = null;

		if(array != null) {
			tempList = new LinkedList<Object>();
			int len = array.length;
			for(int i=0;i<len;i++) {
				if(array[i] != null)
					tempList.add(array[i]);
			}

			_temps = toArray(tempList);
		}

		return _temps;
	}

	// fieldName is a "#"-separated getter path: "a#b" calls getA() on obj, then getB() on that
	// result. A missing getter or a null step makes the rest of the path skipped and the result
	// null.
	public static Object doMultGetMethod(int level, Object obj, String fieldName) {
		Object _obj = null;
		Method _method = null;
		Object _tmpObj = obj;

		try {
			String[] fns = fieldName.split("#");
			for(int i=0,len=fns.length;i<len;i++) {
				if(_tmpObj != null) {
					_method = BeanUtil.getGetMethod(_tmpObj.getClass(), fns[i]);
					if(_method != null)
						_tmpObj = BeanUtil.doGet(_tmpObj, _method);
					else
						_tmpObj = null;
				}
			}

			_obj = _tmpObj;
		} catch (Exception ex) {
			_obj = null;
		} finally {
			// A result other than a string whose string form contains "@" (an object without its
			// own toString) comes back as null.
			if(_obj != null && !(_obj instanceof String) && String.valueOf(_obj).contains("@"))
				_obj = null;
		}

		return _obj;
	}
}
