<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Edit assigned time range</title></head><body>
<h1>Edit assigned time range</h1>
<form action="editYxSysTimeassigned.do" method="post">
  Time limit id <input name="timelimitId" value="<c:out value='${m.timelimitId}'/>"><br>
  Begin (yyyy-MM-dd HH:mm:ss) <input name="assignedBegin" value="<fmt:formatDate value='${m.assignedBegin}' pattern='yyyy-MM-dd HH:mm:ss'/>"><br>
  End (yyyy-MM-dd HH:mm:ss) <input name="assignedEnd" value="<fmt:formatDate value='${m.assignedEnd}' pattern='yyyy-MM-dd HH:mm:ss'/>"><br>
  <input type="submit" value="Save"> <a href="queryYxSysTimeassigned.do">Back</a>
</form>
</body></html>
