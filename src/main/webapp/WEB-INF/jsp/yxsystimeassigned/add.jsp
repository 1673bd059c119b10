<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Add assigned time range</title></head><body>
<h1>Add assigned time range</h1>
<form action="addYxSysTimeassigned.do" method="post">
  Time limit id <input name="timelimitId"><br>
  Begin (yyyy-MM-dd HH:mm:ss) <input name="assignedBegin"><br>
  End (yyyy-MM-dd HH:mm:ss) <input name="assignedEnd"><br>
  <input type="submit" value="Save"> <a href="queryYxSysTimeassigned.do">Back</a>
</form>
</body></html>
