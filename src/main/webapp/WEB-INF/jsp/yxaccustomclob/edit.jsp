<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Edit custom HTML block</title></head><body>
<h1>Edit custom HTML block <c:out value="${m.id}"/></h1>
<form action="editYxAcCustomClob.do" method="post">
  HTML <textarea name="clobValue"><c:out value="${m.clobValue}"/></textarea><br>
  <input type="submit" value="Save"> <a href="queryYxAcCustomClob.do">Back</a>
</form>
</body></html>
