<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Edit extended property text</title></head><body>
<h1>Edit extended property text</h1>
<form action="editYxAcExtpropClob.do" method="post">
  Property type <input name="propType" value="<c:out value='${m.propType}'/>"><br>
  Text<br><textarea name="clobValue" rows="6" cols="60"><c:out value="${m.clobValue}"/></textarea><br>
  <input type="submit" value="Save"> <a href="queryYxAcExtpropClob.do">Back</a>
</form>
</body></html>
