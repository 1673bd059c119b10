<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Edit token</title></head><body>
<h1>Edit token</h1>
<form action="editYxSysToken.do" method="post">
  Token code <input name="tokenCode" value="<c:out value='${m.tokenCode}'/>"><br>
  Token time <input name="tokenTime" value="<fmt:formatDate value='${m.tokenTime}' pattern='yyyy-MM-dd HH:mm:ss'/>"><br>
  Interval (minutes) <input name="timeInterval" value="${m.timeInterval}"><br>
  <input type="submit" value="Save"> <a href="queryYxSysToken.do">Back</a>
</form>
</body></html>
