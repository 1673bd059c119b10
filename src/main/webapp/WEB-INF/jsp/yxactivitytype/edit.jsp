<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Edit activity type</title></head><body>
<h1>Edit activity type</h1>
<form action="editYxActivityType.do" method="post">
  Code <c:out value="${m.acTypeCode}"/><input type="hidden" name="acTypeCode" value="<c:out value='${m.acTypeCode}'/>"><br>
  Name <input name="acTypeName" value="<c:out value='${m.acTypeName}'/>"><br>
  Status <select name="status"><option ${m.status == 'on' ? 'selected' : ''}>on</option><option ${m.status == 'off' ? 'selected' : ''}>off</option></select><br>
  Release date (yyyy-MM-dd) <input name="releaseDate_date" value="<fmt:formatDate value='${m.releaseDate}' pattern='yyyy-MM-dd'/>"><br>
  <input type="submit" value="Save"> <a href="queryYxActivityType.do">Back</a>
</form>
</body></html>
