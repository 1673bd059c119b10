<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Choose the page template</title></head><body>
<h1>Choose the page template of <c:out value="${activityDTO.acName}"/></h1>
<form action="saveChoseTemplate.do" method="post">
  <input type="hidden" name="acId" value="<c:out value='${activityDTO.id}'/>">
  <c:forEach items="${templateList}" var="t">
    <label><input type="radio" name="tempId" value="<c:out value='${t.id}'/>" ${t.id == activityDTO.ptModuleId ? 'checked' : ''}> <c:out value="${t.templateName}"/></label><br>
  </c:forEach>
  <input type="submit" value="Save">
  <c:url var="b" value="beforeEditProductList.do"><c:param name="acId" value="${activityDTO.id}"/></c:url><a href="${b}">Back</a>
</form>
</body></html>
