<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Add activity type</title></head><body>
<h1>Add activity type</h1>
<%-- verifyActivityTypeCode.do?acTypeCode=... answers ok (unused), no (taken) or error (blank) --%>
<form action="addYxActivityType.do" method="post">
  Code <input name="acTypeCode"><br>
  Name <input name="acTypeName"><br>
  Status <select name="status"><option>on</option><option>off</option></select><br>
  Release date (yyyy-MM-dd) <input name="releaseDate"><br>
  <input type="submit" value="Save"> <a href="queryYxActivityType.do">Back</a>
</form>
</body></html>
