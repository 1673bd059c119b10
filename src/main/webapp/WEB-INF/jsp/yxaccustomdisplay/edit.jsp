<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Edit custom display area</title></head><body>
<h1>Edit custom display area <c:out value="${m.id}"/></h1>
<form action="editYxAcCustomDisplay.do" method="post">
  Data id <input name="dataId" value="<c:out value='${m.dataId}'/>"><br>
  Template type <input name="templateType" value="<c:out value='${m.templateType}'/>"><br>
  Tag id <input name="tagId" value="<c:out value='${m.tagId}'/>"><br>
  Data type <input name="dataType" value="<c:out value='${m.dataType}'/>"><br>
  Content <input name="dataContent" value="<c:out value='${m.dataContent}'/>"><br>
  HTML block id <input name="clobId" value="<c:out value='${m.clobId}'/>"><br>
  Link <input name="url" value="<c:out value='${m.url}'/>"><br>
  <input type="submit" value="Save"> <a href="queryYxAcCustomDisplay.do">Back</a>
</form>
</body></html>
