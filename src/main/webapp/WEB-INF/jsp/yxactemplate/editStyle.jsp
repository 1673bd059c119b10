<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Custom display block</title></head><body>
<h1>Custom display block <c:out value="${param.tagId}"/></h1>
<form action="saveEditStyle.do" method="post" enctype="multipart/form-data">
  <input type="hidden" name="dataId" value="<c:out value='${param.dataId}'/>">
  <input type="hidden" name="tagId" value="<c:out value='${param.tagId}'/>">
  <input type="hidden" name="templateType" value="<c:out value='${param.templateType}'/>">
  <input type="hidden" name="clobId" value="<c:out value='${customDisplayDTO.clobId}'/>">
  Image (for d_img; its size width@@@height) <input type="file" name="img"> <input name="dimgSize" value="">
    now <c:out value="${customDisplayDTO.tagId == 'd_img' ? customDisplayDTO.dataContent : ''}"/><br>
  Link of the image <input name="url" value="<c:out value='${customDisplayDTO.url}'/>"><br>
  Background (d_bg) <input name="d_bg" value="<c:out value="${customDisplayDTO.tagId == 'd_bg' ? customDisplayDTO.dataContent : ''}"/>"><br>
  Text (d_txt) <input name="d_txt" value="<c:out value="${customDisplayDTO.tagId == 'd_txt' ? customDisplayDTO.dataContent : ''}"/>"><br>
  HTML (d_html)<br><textarea name="d_html" rows="6" cols="80"><c:out value="${customClobDTO.clobValue}"/></textarea><br>
  <input type="submit" value="Save">
</form>
<c:if test="${not empty customDisplayDTO}"><c:url var="d" value="deleteCustomDisPlay.do"><c:param name="id" value="${customDisplayDTO.id}"/></c:url><a href="${d}">Delete this block</a></c:if>
<c:url var="b" value="beforeEditProductList.do"><c:param name="acId" value="${param.dataId}"/></c:url><a href="${b}">Back</a>
</body></html>
